/*
 * Parses the app's resource table once, on the first look-up that needs it, into a map from names
 * to ids, a map from ids to names, and the package name. Each overridden native call first checks
 * these maps and falls back to the superclass's own static method when the id or name is not the
 * app's. The parse walks the table's chunks in little-endian order: package chunks, then their
 * type chunks, then each entry's key index, resolved through two string pools.
 */
package com.example.test.shadow;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipFile;

/**
 * Robolectric's binary resource table reads a resource's type byte as signed, so the app's ids
 * (0x7ff2xxxx and up, type byte 0x80 or more) are not found by name and have no name. This shadow
 * answers those look-ups from the app's resources.arsc, with type ids read unsigned, and leaves
 * every other id and call to Robolectric. Registered in robolectric.properties.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAppAssetManager extends ShadowArscAssetManager14 {

    /**
     * Set by load. Like the two maps, it is not read before load has run.
     */
    private static String pkg;
    private static Map<String, Integer> ids;
    /**
     * Stays null until load completes. load checks this field to see whether the parse has already
     * been done.
     */
    private static Map<Integer, String[]> names;

    @Implementation
    protected static int nativeGetResourceIdentifier(long ptr, String name, String defType, String defPackage) {
        // Loads on every name look-up, since a name alone doesn't show whether it belongs to the
        // app.
        load();
        // Example: "com.x:string/title" splits into p "com.x", t "string" and e "title". Parts
        // missing from the name keep the defaults passed in.
        String p = defPackage, t = defType, e = name;
        if (e != null && e.indexOf(':') >= 0) {
            p = e.substring(0, e.indexOf(':'));
            e = e.substring(e.indexOf(':') + 1);
        }
        if (e != null && e.indexOf('/') >= 0) {
            t = e.substring(0, e.indexOf('/'));
            e = e.substring(e.indexOf('/') + 1);
        }
        // The package name is compared with pkg on the left, so a null package is allowed. A name
        // that isn't found also falls back.
        Integer id = pkg.equals(p) ? ids.get(t + "/" + e) : null;
        return id != null ? id : ShadowArscAssetManager14.nativeGetResourceIdentifier(ptr, name, defType, defPackage);
    }

    @Implementation
    protected static String nativeGetResourceName(long ptr, int resid) {
        String[] n = app(resid);
        // Builds the "package:type/entry" form that the superclass returns for other ids.
        return n != null ? pkg + ":" + n[0] + "/" + n[1] : ShadowArscAssetManager14.nativeGetResourceName(ptr, resid);
    }

    @Implementation
    protected static String nativeGetResourcePackageName(long ptr, int resid) {
        return app(resid) != null ? pkg : ShadowArscAssetManager14.nativeGetResourcePackageName(ptr, resid);
    }

    @Implementation
    protected static String nativeGetResourceTypeName(long ptr, int resid) {
        String[] n = app(resid);
        return n != null ? n[0] : ShadowArscAssetManager14.nativeGetResourceTypeName(ptr, resid);
    }

    @Implementation
    protected static String nativeGetResourceEntryName(long ptr, int resid) {
        String[] n = app(resid);
        return n != null ? n[1] : ShadowArscAssetManager14.nativeGetResourceEntryName(ptr, resid);
    }

    /** The app's type and entry name of an id whose type byte is 0x80 or more, else null. */
    private static String[] app(int resid) {
        // This bit is the top bit of the type byte. For example, 0x7f81000a has it set, and
        // 0x7f01000a goes straight to the fallback.
        if ((resid & 0x00800000) == 0) {
            return null;
        }
        load();
        return names.get(resid);
    }

    /**
     * Synchronized, with the names check at the top, so concurrent first look-ups parse the file
     * only once.
     */
    private static synchronized void load() {
        if (names != null) {
            return;
        }
        ByteBuffer b;
        Properties config = new Properties();
        // The test config on the classpath supplies the path of the resource apk under the key
        // android_resource_apk.
        try (InputStream in = ShadowAppAssetManager.class.getClassLoader()
                .getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
            try (ZipFile apk = new ZipFile(config.getProperty("android_resource_apk"))) {
                b = ByteBuffer.wrap(apk.getInputStream(apk.getEntry("resources.arsc")).readAllBytes());
            }
        } catch (IOException e) {
            // Wrapped as an unchecked exception so that a missing table makes the first look-up
            // fail instead of looking up nothing.
            throw new IllegalStateException("cannot read the app's resources.arsc", e);
        }
        // Resource tables are little-endian, and every getInt, getShort and getChar below relies
        // on this order.
        b.order(ByteOrder.LITTLE_ENDIAN);
        Map<String, Integer> byName = new HashMap<>();
        Map<Integer, String[]> byId = new HashMap<>();
        // The table header's own size, at offset 2, gives the first chunk. Each chunk's total
        // size, at offset 4, steps to the next one.
        for (int pos = u16(b, 2); pos < b.limit(); pos += b.getInt(pos + 4)) {
            if (u16(b, pos) != 0x0200) { // RES_TABLE_PACKAGE_TYPE
                continue;
            }
            // The package id is at offset 8, and the name, up to 128 UTF-16 units and ended early
            // by a zero, starts at offset 12.
            int packageId = b.getInt(pos + 8);
            StringBuilder packageName = new StringBuilder();
            for (int i = 0; i < 128 && b.getChar(pos + 12 + 2 * i) != 0; i++) {
                packageName.append(b.getChar(pos + 12 + 2 * i));
            }
            pkg = packageName.toString();
            // The offsets of the type-name and key-name pools are stored at offsets 268 and 276 of
            // the package chunk, counted from its start.
            List<String> types = strings(b, pos + b.getInt(pos + 268));
            List<String> keys = strings(b, pos + b.getInt(pos + 276));
            int end = pos + b.getInt(pos + 4);
            // Child chunks start right after the package header, whose size is at offset 2.
            for (int c = pos + u16(b, pos + 2); c < end; c += b.getInt(c + 4)) {
                if (u16(b, c) != 0x0201) { // RES_TABLE_TYPE_TYPE
                    continue;
                }
                // Masked with 0xff so that a type byte of 0x80 reads as 128, not as -128.
                int typeId = b.get(c + 8) & 0xff;
                // The entry count is at offset 12 and the start of the entry data at offset 16.
                // The entry offsets array follows the chunk header.
                int count = b.getInt(c + 12);
                int entries = c + b.getInt(c + 16);
                for (int i = 0; i < count; i++) {
                    int offset = b.getInt(c + u16(b, c + 2) + 4 * i);
                    // An offset of -1 marks an index that has no entry in this configuration, so
                    // no id is made for it.
                    if (offset == -1) {
                        continue;
                    }
                    // Type ids count from 1, so type 1 is the first name in the type pool. An
                    // entry's key index sits 4 bytes in, after its size and flags.
                    String[] n = {types.get(typeId - 1), keys.get(b.getInt(entries + offset + 4))};
                    // Example: package 0x7f, type 0x81 and index 5 give the id 0x7f810005.
                    int id = packageId << 24 | typeId << 16 | i;
                    byId.put(id, n);
                    byName.put(n[0] + "/" + n[1], id);
                }
            }
        }
        // names is assigned last because its non-null value is what marks the load as done.
        ids = byName;
        names = byId;
    }

    /** A ResStringPool chunk's strings. */
    private static List<String> strings(ByteBuffer b, int pool) {
        // The string count is at offset 8 and the flags at offset 16, where 0x100 means UTF-8. The
        // offset of the string data is at offset 20.
        int count = b.getInt(pool + 8);
        boolean utf8 = (b.getInt(pool + 16) & 0x100) != 0;
        int data = pool + b.getInt(pool + 20);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each string's offset comes from the array that follows the pool header and is
            // counted from the start of the string data.
            int p = data + b.getInt(pool + u16(b, pool + 2) + 4 * i);
            if (utf8) {
                // A UTF-8 string first gives its length in characters, as 1 or 2 bytes, which is
                // skipped, and then its length in bytes.
                p += (b.get(p) & 0x80) != 0 ? 2 : 1;
                int len = b.get(p) & 0xff;
                if ((len & 0x80) != 0) {
                    // A set high bit means a two-byte length. Example: bytes 0x81 0x05 give 0x105,
                    // which is 261. p then points at the last length byte.
                    len = (len & 0x7f) << 8 | b.get(++p) & 0xff;
                }
                // p + 1 skips that last length byte, and the length read is a count of bytes, as
                // the String constructor needs.
                list.add(new String(b.array(), p + 1, len, StandardCharsets.UTF_8));
            } else {
                // A UTF-16 string gives its length in 16-bit units. A set high bit means a 32-bit
                // length, and p then moves on by 2 so that p + 2 is still the first character.
                int len = u16(b, p);
                if ((len & 0x8000) != 0) {
                    len = (len & 0x7fff) << 16 | u16(b, p + 2);
                    p += 2;
                }
                char[] chars = new char[len];
                for (int k = 0; k < len; k++) {
                    chars[k] = b.getChar(p + 2 + 2 * k);
                }
                list.add(new String(chars));
            }
        }
        return list;
    }

    private static int u16(ByteBuffer b, int pos) {
        // Reads unsigned, so chunk types such as 0x0200 and sizes above 0x7fff compare correctly.
        return b.getShort(pos) & 0xffff;
    }
}
