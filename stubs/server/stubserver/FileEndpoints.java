// Stand-in for the app's backend: the files and pictures its data names but nobody uploaded. A
// "/files/..." path of the data answers a one-page PDF (.pdf) or a picture; each "/images/..." path
// of the data (and each deputy's business-card code, /images/qrcode_<DeputyID>.png) answers a plain
// placeholder: one solid shape in a colour of its own, and, for the picture of a function the app
// shows without its label (代表履职, 6404), that function's name drawn on it. /files/qr_<ActivityID>
// is an activity's sign-in QR code holding what the Work tab's scan accepts (QRCodeResult in the
// app's UpperCamelCase JSON): {"Type":2,"Id":"<ID>"}.
// Also the handling organisation's answer page (/ProposalManage/Proposal/Reply).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.Req.text;
import static stubserver.StubServer.esc;

final class FileEndpoints {
    /** The function type whose picture the public home shows full-width with its label hidden. */
    private static final int LABELLED = 6404;

    static void register(StubServer s) {
        // The organisation's answer to the proposal: its name, the proposal and the answer documents.
        s.page("/ProposalManage/Proposal/Reply", r -> {
            JsonObject a = s.find("proposalAssignOrgs", "ProposalAssignOrgID", r.form.get("ProposalAssignOrgID"));
            if (a == null) throw new StubServer.Fail(404, "承办单位不存在");
            JsonObject p = s.find("proposals", "ProposalID", text(a, "ProposalID"));
            StringBuilder b = new StringBuilder("<p>").append(esc(text(a, "OrganizationName"))).append("：")
                    .append(esc(text(p, "ProposalTitle"))).append("</p><ul>");
            for (JsonElement e : p.getAsJsonArray("FileList")) {
                JsonObject f = e.getAsJsonObject();
                b.append("<li><a href=\"").append(esc(r.base + text(f, "DocPath"))).append("\">").append(esc(text(f, "DocName"))).append("</a></li>");
            }
            return StubServer.html("答复情况", p.getAsJsonArray("FileList").size() == 0 ? "<p>尚未答复</p>" : b.append("</ul>").toString());
        });
    }

    /** Answers a file or picture that the data names (path in lower case, as keyed); false when it names none. */
    static boolean serve(StubServer s, String path, HttpExchange ex) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject activity = path.startsWith("/files/qr_") ? find(s, "activities", "ID", name.substring(3)) : null;
        byte[] b;
        String type = "image/png";
        if (activity != null && !activity.get("IsPersonal").getAsBoolean()) {
            b = png(qr("{\"Type\":2,\"Id\":\"" + text(activity, "ID") + "\"}"));
        } else if (!s.data().toString().toLowerCase(Locale.ROOT).contains("\"" + path + "\"")
                && !(path.matches("/images/qrcode_.*\\.png") && find(s, "deputies", "DeputyID", name.substring(7, name.length() - 4)) != null)) {
            return false;
        } else if (name.endsWith(".pdf")) {
            b = WebEndpoints.pdf("File " + name).getBytes(StandardCharsets.ISO_8859_1);
            type = "application/pdf";
        } else {
            b = png(placeholder(name, label(s.data(), path)));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
        return true;
    }

    /** The object of list whose field equals value, any case (paths arrive in lower case), or null. */
    private static JsonObject find(StubServer s, String list, String field, String value) {
        for (JsonElement e : s.list(list)) if (text(e.getAsJsonObject(), field).equalsIgnoreCase(value)) return e.getAsJsonObject();
        return null;
    }

    /** The name of the LABELLED function whose icon is path, searched through the data, or null. */
    private static String label(JsonElement e, String path) {
        if (e.isJsonObject() && e.getAsJsonObject().has("FuncType") && e.getAsJsonObject().get("FuncType").getAsInt() == LABELLED
                && e.getAsJsonObject().has("Icon") && text(e.getAsJsonObject().getAsJsonObject("Icon"), "Url").equalsIgnoreCase(path)) {
            return text(e.getAsJsonObject(), "Name");
        }
        String found = null;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) found = found != null ? found : label(x, path);
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) found = found != null ? found : label(x.getValue(), path);
        return found;
    }

    /**
     * One solid shape in a colour of the name's own: a disc, or with a label a wide rounded bar with
     * the label on it (in a font of this machine that has its glyphs, else the Latin word "Deputies").
     */
    private static BufferedImage placeholder(String name, String label) {
        BufferedImage img = new BufferedImage(label == null ? 240 : 720, 240, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        if (label == null) {
            g.fillOval(20, 20, 200, 200);
        } else {
            g.fillRoundRect(0, 0, 720, 240, 48, 48);
            Font font = null;
            for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
                if (font == null && new Font(family, Font.BOLD, 96).canDisplayUpTo(label) < 0) font = new Font(family, Font.BOLD, 96);
            }
            String word = font == null ? "Deputies" : label;
            g.setFont(font == null ? new Font(Font.SANS_SERIF, Font.BOLD, 96) : font);
            g.setColor(Color.BLACK);
            g.drawString(word, (720 - g.getFontMetrics().stringWidth(word)) / 2, 120 + g.getFontMetrics().getAscent() / 3);
        }
        g.dispose();
        return img;
    }

    /** A QR code of the text, black on white. */
    private static BufferedImage qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            return img;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
