package ru.peltetra.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the current track title of a radio stream from its ICY (SHOUTcast) metadata: the stream is
 * asked for metadata, which then follows every icy-metaint bytes of audio as one length byte (in
 * units of 16) and text such as StreamTitle='Artist - Song';
 */
public class IcyStreamMeta {
    /**
     * Lazy match, so the title ends at the first "';" that follows it.
     */
    private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';");
    private URL streamUrl;

    public void setStreamUrl(URL streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * The title as ISO-8859-1 text, one char per byte, so callers can re-read its bytes in the
     * stream's own charset; "" when the stream sends no metadata or no title.
     */
    public String getStreamTitle() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) streamUrl.openConnection();
        // Without this header the server sends plain audio and no icy-metaint, and the title is
        // "".
        connection.setRequestProperty("Icy-MetaData", "1");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            int metaInt = connection.getHeaderFieldInt("icy-metaint", 0);
            if (metaInt <= 0) return "";
            // The first metadata block comes right after metaInt bytes of audio. Those bytes are
            // read and dropped.
            readFully(in, metaInt);
            // read() gives 0..255, or -1 at end of stream. For example, 3 gives 48 bytes, and -1
            // gives -16, which the next line turns into "".
            int length = in.read() * 16;
            if (length < 0) return "";
            byte[] metadata = readFully(in, length);
            // ISO-8859-1 maps every byte to one char, so no byte is lost or replaced.
            Matcher matcher = STREAM_TITLE.matcher(new String(metadata, StandardCharsets.ISO_8859_1));
            return matcher.find() ? matcher.group(1) : "";
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readFully(InputStream in, int count) throws IOException {
        byte[] bytes = new byte[count];
        int done = 0;
        while (done < count) {
            int read = in.read(bytes, done, count - done);
            // Without this, a -1 from read would be added to done and the loop would never end.
            if (read < 0) throw new IOException("stream ended before its metadata");
            done += read;
        }
        return bytes;
    }
}
