package com.zenlavex.hdvideo.mediaplayer;

import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Map;

/** Test data: small MP4 files (the boxes that tell duration and size) under external storage. */
public class Media {
    public static File video(String path, int ms) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        ByteBuffer b = ByteBuffer.allocate(232);
        b.putInt(16).put("ftypisom".getBytes()).putInt(0);
        b.putInt(216).put("moov".getBytes());
        b.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(ms).position(16 + 8 + 108);
        b.putInt(100).put("trak".getBytes()).putInt(92).put("tkhd".getBytes()).position(232 - 8);
        b.putInt(640 << 16).putInt(360 << 16);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        Start.registerVideo(f);
        return f;
    }

    /** Each test has its own storage folder, but FileProvider keeps the roots of the first: forget them. */
    public static void freshFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
