// Stand-in for the app's backend: the web pages the app's web screens open (代表之窗 and the address
// book that picks deputies, both calling the app's JS bridge "Android"), the attachment files those
// pages link to (each deputy's résumé PDF, photo and Office report, served as /files/<name>), and the
// Getui push payloads the backend sends (PushMessageBean JSON made from the data, for a test or a
// tool to hand to the push stand-in).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.Req.text;
import static stubserver.StubServer.esc;

public final class WebEndpoints {
    /** A 2x2 grey PNG: the deputies' photos. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAADklEQVR4nGNoAAMGCAUAKg4GARWeQtcAAAAASUVORK5CYII=";

    static void register(StubServer s) {
        for (JsonElement e : s.list("deputies")) {
            JsonObject d = e.getAsJsonObject();
            String id = text(d, "DeputyID"), name = text(d, "DeputyName");
            file(s, "resume_" + id + ".pdf", "file", pdf("Resume " + id).getBytes(StandardCharsets.ISO_8859_1));
            file(s, "photo_" + id + ".png", "image", Base64.getDecoder().decode(PNG));
            file(s, "report_" + id + ".docx", "file", docx(name + "：" + text(d, "WorkPlace")));
        }
        // 代表之窗: each deputy with links that open the attachments through Android.GetAttachment.
        s.page("/HomeMvc/HomeView/PeopleDeputiesInfo", r -> {
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonElement e : s.list("deputies")) {
                JsonObject d = e.getAsJsonObject();
                String id = text(d, "DeputyID");
                b.append("<li><b>").append(esc(text(d, "DeputyName"))).append("</b> ").append(esc(text(d, "WorkPlace")));
                for (String f : new String[]{"resume_" + id + ".pdf", "photo_" + id + ".png", "report_" + id + ".docx"}) {
                    b.append(" <a href=\"#\" onclick=\"Android.GetAttachment('")
                            .append(esc(attachment(r.base + "/files/" + f).toString())).append("')\">").append(f).append("</a>");
                }
            }
            return StubServer.html("代表之窗", b.append("</ul>").toString());
        });
        // The deputy picker (DeputySelectFragment): needs the Token of a session, else tells the app
        // through Android.tokenInvalid. SetSelectedDeputyID(ids) ticks the given DeputyTermIDs; the
        // save button hands the ticked deputies back with Android.SaveSelectedDeputy(JSON).
        s.page("/AddressBookManage/AddressBookView/AddressBookList", r -> {
            if (r.session() == null) {
                return StubServer.html("请选择", "<script>Android.tokenInvalid('登录已失效，请重新登录')</script>");
            }
            JsonArray all = new JsonArray();
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonElement e : s.list("deputies")) {
                JsonObject d = e.getAsJsonObject(), o = new JsonObject();
                for (String f : new String[]{"DeputyID", "DeputyTermID", "DeputyName", "WorkPlace", "Phone"}) o.add(f, d.get(f));
                o.addProperty("CompressHeaderImg", r.base + text(d, "HeadImg"));
                all.add(o);
                b.append("<li><label><input type=\"checkbox\" value=\"").append(esc(text(d, "DeputyTermID"))).append("\">")
                        .append(esc(text(d, "DeputyName"))).append("</label></li>");
            }
            return StubServer.html("请选择", b.append("</ul><button onclick=\"save()\">确定</button><script>var deputies = ").append(all)
                    .append(";\nfunction boxes(){return document.querySelectorAll('input[type=checkbox]');}\n"
                            + "function SetSelectedDeputyID(ids){var l=ids.split(',');boxes().forEach(function(c){c.checked=l.indexOf(c.value)>=0;});}\n"
                            + "function save(){var out=[];boxes().forEach(function(c,i){if(c.checked)out.push(deputies[i]);});"
                            + "Android.SaveSelectedDeputy(JSON.stringify(out));}</script>").toString());
        });
    }

    /** The push payload for a record: a to-do (its BizType as msgType) or a notice (1281). */
    public static byte[] push(StubServer s, String list, String id) {
        JsonObject item = s.find(list, "ID", id), o = new JsonObject();
        if (item == null) throw new IllegalArgumentException("no " + list + " " + id);
        boolean todo = list.equals("todos");
        int type = todo ? item.get("BizType").getAsInt() : 1281;
        o.addProperty("msgType", type);
        o.addProperty("bizType", type);
        o.addProperty("bizID", todo ? text(item, "BizID") : id);
        o.addProperty("title", todo ? "待办提醒" : "通知公告");
        o.addProperty("message", text(item, todo ? "Title" : "NoticeContent"));
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The push payload of a message that carries only its type (kick-out 1002/1003, config changes 1001, 1004-1006). */
    public static byte[] push(int msgType) {
        return ("{\"msgType\":" + msgType + "}").getBytes(StandardCharsets.UTF_8);
    }

    /** The app's Attachment: {"FilePath","MediaType"} (1 = image, 2 = document). */
    private static JsonObject attachment(String url) {
        JsonObject a = new JsonObject();
        a.addProperty("FilePath", url);
        a.addProperty("MediaType", url.endsWith(".png") ? 1 : 2);
        return a;
    }

    /** Adds a file to the uploaded files that UploadEndpoints serves at /files/<DocumentID>. */
    private static void file(StubServer s, String name, String mediaType, byte[] content) {
        JsonObject f = new JsonObject();
        f.addProperty("DocumentID", name);
        f.addProperty("Url", "/files/" + name);
        f.addProperty("MediaType", mediaType);
        f.addProperty("FileName", name);
        f.addProperty("Content", Base64.getEncoder().encodeToString(content));
        s.list("files").add(f);
    }

    /** A one-page PDF showing the text (ASCII). */
    static String pdf(String text) {
        String stream = "BT /F1 14 Tf 20 50 Td (" + text + ") Tj ET";
        return "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R/Resources<</Font<</F1<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>>>>>>>endobj\n"
                + "4 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
    }

    /** A Word document (.docx) with one paragraph of text. */
    private static byte[] docx(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            String[][] parts = {
                    {"[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"><Default Extension=\"rels\" "
                            + "ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Override PartName=\"/word/document.xml\" "
                            + "ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>"},
                    {"_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"><Relationship Id=\"r1\" "
                            + "Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>"},
                    {"word/document.xml", "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p><w:r><w:t>"
                            + esc(text) + "</w:t></w:r></w:p></w:body></w:document>"}};
            for (String[] p : parts) {
                zip.putNextEntry(new ZipEntry(p[0]));
                zip.write(p[1].getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
