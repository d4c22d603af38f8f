/*
 * Stand-in for the app's backend: the files the app downloads. At start it makes them in memory
 * and serves them under files/ like uploads:
 * - the package of the latest version (a placeholder zip naming the version); its URL goes into
 *   the version record as download_url, which user/check-version answers;
 * - the invoice files the orders name (electronic_invoice_list): a one-page PDF for a ".pdf" and a
 *   small JPEG picture for a ".jpg"; each invoice's url then points at where this server serves it.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class MiscRoutes {

    private final State state;

    public MiscRoutes(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String version = State.str(state.version, "latest_version");
        if (!version.isEmpty()) {
            state.version.addProperty("download_url", serve("yao12345_" + version + ".apk",
                    "application/vnd.android.package-archive", apk(version)));
        }
        for (JsonObject order : state.records("orders")) {
            if (!order.has("electronic_invoice_list")) {
                continue;
            }
            String title = "Invoice " + State.str(order, "order_number");
            for (JsonElement e : order.getAsJsonArray("electronic_invoice_list")) {
                JsonObject invoice = e.getAsJsonObject();
                String url = State.str(invoice, "url");
                String name = url.substring(url.lastIndexOf('/') + 1);
                if (url.endsWith(".pdf")) {
                    invoice.addProperty("url", serve(name, "application/pdf", pdf(title)));
                } else if (url.endsWith(".jpg")) {
                    invoice.addProperty("url", serve(name, "image/jpeg", jpeg()));
                }
            }
        }
    }

    /** Keeps the bytes as a served file and returns its URL. */
    private String serve(String name, String contentType, byte[] bytes) {
        return state.saveFile(new Request.Upload(name, contentType, bytes));
    }

    /** A zip with one entry, AndroidManifest.xml, that names the version. */
    static byte[] apk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.example.yao12345\" versionName=\"" + version + "\" />")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A one-page A4 PDF showing the title (ASCII) in Helvetica. */
    static byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 760 Td (" + title.replaceAll("[^A-Za-z0-9 .-]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A 320x200 JPEG: a white sheet with a red header band. */
    static byte[] jpeg() {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 200);
        g.setColor(new Color(0xE53935));
        g.fillRect(0, 0, 320, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
