// Stand-in for the app's backend: handwritten signatures for to-dos and proposals
// (TodoApi / ProposalApi /api/AggrToDo/SaveSigner).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.Req.text;

final class SignatureEndpoints {
    static void register(StubServer s) {
        // Records the user's signature (an uploaded file) on the item BizID and closes the
        // user's signature to-do (biz type 257) for it; answers what the app shows, naming the item.
        s.api("/api/AggrToDo/SaveSigner", true, r -> {
            String bizId = r.str("BizID"), doc = r.str("DocumentID");
            if (bizId.isEmpty()) throw new StubServer.Fail(StubServer.ERROR, "缺少签署事项");
            if (s.find("files", "DocumentID", doc) == null) throw new StubServer.Fail(StubServer.ERROR, "签名文件不存在");
            JsonObject sign = new JsonObject();
            sign.addProperty("BizID", bizId);
            sign.addProperty("UserID", text(r.user(), "ID"));
            sign.addProperty("DocumentID", doc);
            sign.addProperty("SignTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.list("signers").add(sign);
            TodoEndpoints.done(s, r, 257, bizId);
            JsonObject p = s.find("proposals", "ProposalID", bizId);
            return text(r.user(), "Name") + "已签名" + (p == null ? "" : "：" + text(p, "ProposalTitle"));
        });
    }
}
