package com.yt.aispeed;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.SurfaceTexture;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone that the start command and the job tests run on: a media store (content://media) holding
 * the three pictures, the 5 s video and the 2 s audio clip of src/test/resources/phone, copied into
 * the phone's DCIM folder, with their duration and size readable through MediaMetadataRetriever (on the start
 * command, Retriever gives any other file its real length, read by ffprobe); a
 * MediaPlayer that plays every file it is given (a path, a file, content or http URI: the media store's
 * clips, a recording the app made, a downloaded file) with its real length, read from the file by ffprobe;
 * a microphone that hears the user read out the phone's voice clip, in the time the phone's clock runs;
 * a display that gives each shown TextureView its surface (showSurfaces); and, by installPayApps, the
 * WeChat and Alipay apps as package entries with nothing behind them.
 */
public final class TestPhone {
    /** name, mime type, MediaStore media_type (1 image, 2 audio, 3 video), duration ms, width, height */
    static final Object[][] MEDIA = {
            {"photo1.jpg", "image/jpeg", 1, 0, 240, 320}, {"photo2.jpg", "image/jpeg", 1, 0, 240, 320},
            {"photo3.jpg", "image/jpeg", 1, 0, 240, 320}, {"clip.mp4", "video/mp4", 3, 5000, 96, 128},
            {"voice.m4a", "audio/mp4", 2, 2000, 0, 0}};

    /** How many pictures the store lists (beyond three, the pictures repeat under new ids). */
    public static int pictures = 3;

    /** Copies the media into the phone, registers the media store and the files' metadata. */
    public static void setUp() throws Exception {
        pictures = 3;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        for (Object[] m : MEDIA) {
            File f = new File(dir, (String) m[0]);
            try (InputStream in = TestPhone.class.getResourceAsStream("/phone/" + m[0])) {
                Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            if ((int) m[3] > 0) {
                DataSource source = DataSource.toDataSource(f.getAbsolutePath());
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(m[3]));
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, (String) m[1]);
                if ((int) m[4] > 0) {
                    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(m[4]));
                    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(m[5]));
                }
            }
        }
        Robolectric.setupContentProvider(MediaStore.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(TestPhone::playable);
        Map<AudioRecord, Microphone> mics = Collections.synchronizedMap(new WeakHashMap<>()); // one per recorder: the provider is asked on every read
        ShadowAudioRecord.setSourceProvider(record -> mics.computeIfAbsent(record, Microphone::new));
    }

    /** What the MediaPlayer finds in a data source: its real length, or nothing for what isn't a medium (null: the player refuses it). */
    static ShadowMediaPlayer.MediaInfo playable(DataSource source) {
        String name = ReflectionHelpers.getField(source, "dataSource");
        try {
            File f = local(name);
            int ms = f != null && f.isFile() ? lengthMs(f) : 0;
            return ms > 0 ? new ShadowMediaPlayer.MediaInfo(ms, 0) : null;
        } catch (Exception e) {
            System.out.println("[phone] can't play " + name + ": " + e);
            return null;
        }
    }

    /** The phone's MediaMetadataRetriever (StartApp's shadow): a file given no metadata (a copy the app made) has its real length, read by ffprobe. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Override
        public void setDataSource(DataSource source) {
            String name = ReflectionHelpers.getField(source, "dataSource");
            Map<DataSource, ?> known = ReflectionHelpers.getStaticField(ShadowMediaMetadataRetriever.class, "metadata");
            try {
                File f = known.containsKey(source) ? null : local(name);
                int ms = f != null && f.isFile() ? lengthMs(f) : 0;
                if (ms > 0) addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            } catch (Exception e) {
                System.out.println("[phone] no metadata for " + name + ": " + e);
            }
            super.setDataSource(source);
        }
    }

    /** The file behind a data source: a media-store row, other content read through its provider, an http file downloaded, a path. */
    static File local(String name) throws Exception {
        Uri uri = Uri.parse(name);
        if (name.startsWith("content://media/") && uri.getLastPathSegment().matches("\\d+")) {
            return file((String) MediaStore.row(Integer.parseInt(uri.getLastPathSegment()) - 1)[0]);
        }
        if (name.startsWith("content://") || name.startsWith("http://") || name.startsWith("https://")) {
            File copy = File.createTempFile("played", "." + android.webkit.MimeTypeMap.getFileExtensionFromUrl(name));
            try (InputStream in = name.startsWith("content://")
                    ? RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri) : new URL(name).openStream()) {
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            copy.deleteOnExit();
            return copy;
        }
        return new File(name.startsWith("file://") ? uri.getPath() : name);
    }

    /** The medium's length in ms as ffprobe reads it from the file; 0 when it isn't one. */
    static int lengthMs(File f) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.getAbsolutePath()).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out.matches("[0-9.]+") ? (int) Math.round(Double.parseDouble(out) * 1000) : 0;
    }

    /**
     * The phone's microphone: the user reads out the phone's voice clip, again and again, as 16-bit PCM at the
     * recorder's rate and channels. A blocking read waits, as a real one does, until the phone's clock has run
     * long enough for the samples it returns; it returns what it has once the recording stops.
     */
    static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        final AudioRecord record;
        final byte[] voice;
        final int bytesPerSecond;
        long start = -1;
        long delivered;

        Microphone(AudioRecord record) {
            this.record = record;
            bytesPerSecond = record.getSampleRate() * record.getChannelCount() * 2;
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            try {
                Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", audio().getAbsolutePath(), "-f", "s16le",
                        "-ac", String.valueOf(record.getChannelCount()), "-ar", String.valueOf(record.getSampleRate()), "-").start();
                p.getInputStream().transferTo(pcm);
                p.waitFor();
            } catch (Exception e) {
                throw new IllegalStateException("the voice clip can't be decoded", e);
            }
            voice = pcm.toByteArray();
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            if (start < 0) start = SystemClock.uptimeMillis();
            long due;
            while (true) {
                due = ((SystemClock.uptimeMillis() - start) * bytesPerSecond / 1000 - delivered) & ~1L;
                if (due >= size || (!blocking && due > 0) || record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) break;
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    break;
                }
            }
            int n = (int) Math.max(0, Math.min(size, due));
            for (int i = 0; i < n; i++) data[offset + i] = voice[(int) ((delivered + i) % voice.length)];
            delivered += n;
            return n;
        }
    }

    /**
     * The display: each TextureView shown in a window of the app and not yet given a surface gets one, announced to
     * its listener as the phone's renderer does when it first draws the view (Robolectric draws without one).
     */
    public static void showSurfaces() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) showSurfaces(root);
    }

    static void showSurfaces(View v) {
        if (v instanceof TextureView) {
            TextureView t = (TextureView) v;
            if (t.isShown() && t.getWidth() > 0 && t.getHeight() > 0 && t.getSurfaceTexture() == null && t.getSurfaceTextureListener() != null) {
                SurfaceTexture surface = new SurfaceTexture(0);
                t.setSurfaceTexture(surface);
                t.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, t.getWidth(), t.getHeight());
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) showSurfaces(g.getChildAt(i));
        }
    }

    /** The phone's copy of picture [i] (1 to 3). */
    public static File picture(int i) { return file((String) MEDIA[i - 1][0]); }

    public static File video() { return file("clip.mp4"); }

    public static File audio() { return file("voice.m4a"); }

    static File file(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
    }

    /** WeChat and Alipay present as package entries, as on a user's phone; nothing answers a pay request. */
    public static void installPayApps() {
        for (String name : new String[]{"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.signatures = new Signature[]{new Signature(new byte[]{1})}; // not the vendor's: the WeChat SDK trusts it with nothing
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** The first media row whose mime type matches [type] (e.g. "image/*"), as a content URI; null when none. */
    public static Uri first(String type) {
        String prefix = type == null ? "" : type.replace("*", "");
        for (int i = 0; i < MEDIA.length; i++) {
            if (((String) MEDIA[i][1]).startsWith(prefix)) return Uri.parse("content://media/external/file/" + (i + 1));
        }
        return null;
    }

    /** The media store as PictureSelector's loaders and ContentResolver read it: rows by media type, paged, and the files behind them. */
    public static class MediaStore extends ContentProvider {
        static final Pattern PAGE = Pattern.compile("(\\d+) offset (\\d+)");

        @Override public boolean onCreate() { return true; }

        /** Row i: pictures first (repeating the three files), then the video and the audio clip. */
        static Object[] row(int i) {
            return i < pictures ? MEDIA[i % 3] : MEDIA[i - pictures + 3];
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            String[] cols = projection != null ? projection : new String[]{"_id", "_data", "mime_type", "media_type"};
            String path = uri.getPath();
            String only = path.contains("/images/") ? "1" : path.contains("/video/") ? "3" : path.contains("/audio/") ? "2" : null;
            String selection = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
            String[] selArgs = args == null ? null : args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
            String id = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment() : null;
            if (selection != null && selection.matches(".*(image|video)_id = \\?.*") && selArgs != null) id = selArgs[0]; // a thumbnail of row N
            Matcher page = PAGE.matcher(args == null || args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT) == null ? "" : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
            int limit = page.find() ? Integer.parseInt(page.group(1)) : Integer.MAX_VALUE;
            int offset = page.groupCount() > 0 && limit != Integer.MAX_VALUE ? Integer.parseInt(page.group(2)) : 0;
            MatrixCursor c = new MatrixCursor(cols);
            int seen = 0;
            for (int i = 0; i < pictures + 2; i++) {
                Object[] m = row(i);
                String type = String.valueOf(m[2]);
                if (id != null && !id.equals(String.valueOf(i + 1))) continue;
                if (only != null && !only.equals(type)) continue;
                if (selection != null && selection.contains("media_type") && selArgs != null && !Arrays.asList(selArgs).contains(type)) continue;
                if (seen++ < offset || c.getCount() >= limit) continue;
                File f = file((String) m[0]);
                Object[] values = new Object[cols.length];
                for (int k = 0; k < cols.length; k++) {
                    switch (cols[k]) {
                        case "_id": values[k] = (long) (i + 1); break;
                        case "_data": values[k] = f.getAbsolutePath(); break;
                        case "mime_type": values[k] = m[1]; break;
                        case "media_type": values[k] = m[2]; break;
                        case "_display_name": values[k] = m[0]; break;
                        case "_size": values[k] = f.length(); break;
                        case "duration": values[k] = m[3]; break;
                        case "width": values[k] = m[4]; break;
                        case "height": values[k] = m[5]; break;
                        case "bucket_id": values[k] = 7L; break;
                        case "bucket_display_name": values[k] = "Camera"; break;
                        case "date_added": case "date_modified": values[k] = 1_700_000_000L + i; break;
                        default: values[k] = 0;
                    }
                }
                c.addRow(values);
            }
            return c;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Bundle args = new Bundle();
            args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            return query(uri, projection, args, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File own = saved.get(uri);
                if (own != null) return ParcelFileDescriptor.open(own, ParcelFileDescriptor.parseMode(mode));
                int i = Integer.parseInt(uri.getLastPathSegment()) - 1;
                return ParcelFileDescriptor.open(file((String) row(i)[0]), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                throw new IllegalArgumentException("no media " + uri, e);
            }
        }

        @Override
        public String getType(Uri uri) {
            String id = uri.getLastPathSegment();
            return id != null && id.matches("\\d+") ? (String) row(Integer.parseInt(id) - 1)[1] : null;
        }
        /** Rows the app saved (a download kept in the album): the file under the row's relative path, by the row's URI. */
        final java.util.Map<Uri, File> saved = new java.util.HashMap<>();
        int nextId = 1000;

        /** A new row, as a phone's media store makes one: its file lies in the public folder the row's relative path names. */
        @Override public Uri insert(Uri uri, ContentValues values) {
            File dir = Environment.getExternalStoragePublicDirectory(values.getAsString("relative_path"));
            dir.mkdirs();
            Uri row = Uri.withAppendedPath(uri, String.valueOf(nextId++));
            saved.put(row, new File(dir, values.getAsString("_display_name")));
            return row;
        }
        @Override public int delete(Uri uri, String s, String[] a) {
            File f = saved.remove(uri);
            return f != null && (f.delete() || !f.exists()) ? 1 : 0;
        }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return saved.containsKey(uri) ? 1 : 0; }
    }
}
