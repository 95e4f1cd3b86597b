// Stand-in for the app's backend: file upload (FileService /api/File/UploadFile, multipart) and the
// uploaded files' addresses (/files/<DocumentID>).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import static stubserver.Req.text;

final class UploadEndpoints {
    static void register(StubServer s) {
        // Stores the request's file (the app sends one per request) and answers it as the app's
        // ImageBean: {"DocumentID","Url","MediaType"}.
        s.api("/api/File/UploadFile", true, r -> {
            if (r.files.isEmpty()) throw new StubServer.Fail(StubServer.ERROR, "没有上传文件");
            JsonObject out = null;
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String id = "F" + (s.list("files").size() + 1);
                out = new JsonObject();
                out.addProperty("DocumentID", id);
                out.addProperty("Url", "/files/" + id);
                out.addProperty("MediaType", f.getKey().matches("(?i).*\\.(jpe?g|png|gif)$") ? "image" : "file");
                JsonObject stored = out.deepCopy();
                stored.addProperty("FileName", f.getKey());
                stored.addProperty("UserID", text(r.user(), "ID"));
                stored.addProperty("Content", Base64.getEncoder().encodeToString(f.getValue()));
                s.list("files").add(stored);
            }
            return out;
        });
    }

    /** Splits a multipart/form-data body: text parts into form, file parts into files (file name -> bytes). */
    static void parse(byte[] body, String type, Map<String, String> form, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = headers.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) files.put(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), bytes);
            else form.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** Answers GET /files/<DocumentID> with the stored bytes; false when the path is not a stored file's. */
    static boolean serve(StubServer s, String path, HttpExchange ex) throws IOException {
        if (!path.startsWith("/files/")) return false;
        JsonObject f = null;
        for (JsonElement e : s.list("files")) if (text(e.getAsJsonObject(), "DocumentID").equalsIgnoreCase(path.substring(7))) f = e.getAsJsonObject();
        if (f == null) return false;
        byte[] b = Base64.getDecoder().decode(text(f, "Content"));
        ex.getResponseHeaders().set("Content-Type", text(f, "MediaType").equals("image") ? "image/jpeg" : "application/octet-stream");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
        return true;
    }
}
