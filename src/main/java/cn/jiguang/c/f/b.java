/*
 * Collects device and SDK identifiers from a Context into one lazily created instance and exposes
 * them through plain getters. a(Context) runs the collection in b(Context) and then sets the flag
 * in a_4, so later calls return without reading anything. b(Context) is public and can also be
 * called directly to read every value again. Values come from a secure setting, Build.SERIAL and
 * helper classes, and several of them are combined into one separator-joined string kept in f.
 * Each getter returns null until a collection has run.
 */
package cn.jiguang.c.f;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jiguang.api.SdkType;
import cn.jiguang.c.d.o;
import cn.jiguang.f.a;
import cn.jiguang.f.h;

import java.util.concurrent.atomic.AtomicBoolean;

public final class b {
    private static b h_2;
    /**
     * Five strings set once by the static block below, and used for the log call, the settings
     * key, a rejected serial value and the separator in f.
     */
    private static final String[] z;
    private String b;
    private String c;
    private String d_2;
    private String e;
    private String f;
    private String g;
    /**
     * transient keeps this flag out of Java serialization of the object.
     */
    private transient AtomicBoolean a_4 = new AtomicBoolean(false);

    // Decodes the obfuscated string table.
    static {
        String[] result = new String[5];
        String encoded = "";
        int stage = -1;
        String[] target = result;
        int index = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decodedFlag;
            if (length <= 1) {
                pos = 0;
                decodedFlag = 0;
            } else {
                pos = 0;
                decodedFlag = 1;
            }
            while (true) {
                if (decodedFlag == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        switch (keyPos % 5) {
                            case 0:
                                key = 108;
                                break;
                            case 1:
                                key = 107;
                                break;
                            case 2:
                                key = 70;
                                break;
                            case 3:
                                key = 115;
                                break;
                            default:
                                key = 9;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    decodedFlag = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // stage picks the slot to fill: from -1 the default case fills slot 0, cases 0
                    // to 3 then fill slots 1 to 4, and case 3 publishes the array to z and leaves
                    // both loops.
                    switch (stage) {
                        case 0:
                            result[index] = value;
                            encoded = "";
                            index = 2;
                            result = target;
                            stage = 1;
                            continue outer;
                        case 1:
                            result[index] = value;
                            encoded = "";
                            index = 3;
                            result = target;
                            stage = 2;
                            continue outer;
                        case 2:
                            result[index] = value;
                            index = 4;
                            result = target;
                            encoded = "";
                            stage = 3;
                            continue outer;
                        case 3:
                            result[index] = value;
                            z = target;
                            break outer;
                        default:
                            result[index] = value;
                            encoded = "";
                            index = 1;
                            result = target;
                            stage = 0;
                            continue outer;
                    }
                }
                decodedFlag = 0;
            }
        }
    }

    private b() {
    }

    public static b e() {
        if (h_2 == null) {
            h_2 = new b();
        }
        return h_2;
    }

    public final String a() {
        return this.d_2;
    }

    public final void a(Context context) {
        // A null context leaves the flag unset, so a later call with a real context still
        // collects.
        if (!this.a_4.get() && context != null) {
            b(context);
            this.a_4.set(true);
        }
    }

    public final String b() {
        return this.e;
    }

    public final void b(Context context) {
        if (context == null) {
            cn.jiguang.d.d.h(z[3], z[0]);
        } else {
            this.c = a.e(context, this.c);
            try {
                // A failed read, or a null or empty result, is stored as an empty string, so b is
                // never null after a collection.
                this.b = Settings.Secure.getString(context.getContentResolver(), z[2]);
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(this.b)) {
                this.b = "";
            }
            this.d_2 = o.a(context);
            this.g = o.b(context);
            cn.jiguang.c.d.a.a();
            // Appending an empty string turns a null lookup into the text null instead of
            // throwing; the three lookups are joined with no separator and passed with the context
            // to a.a.
            String pushInfo = cn.jiguang.c.d.a.c(SdkType.JPUSH.name(), " ") + "";
            String pushAnalyticsInfo = pushInfo + cn.jiguang.c.d.a.c(SdkType.JANALYTICS.name(), " ") + "";
            this.e = a.a(context, pushAnalyticsInfo + cn.jiguang.c.d.a.c(SdkType.JSHARE.name(), " "));
            String first = a.g(context);
            String second = a.f(context);
            String third = a.c(context, " ");
            String fourth = a.e(context, " ");
            String rawSerial = Build.SERIAL;
            // Each value for which h.a returns true is replaced by a single space, so every slot
            // of f holds either the read value or a space.
            if (h.a(first)) {
                first = " ";
            }
            if (h.a(second)) {
                second = " ";
            }
            if (h.a(third)) {
                third = " ";
            }
            if (h.a(fourth)) {
                fourth = " ";
            }
            // The serial is blanked the same way, and also when it equals table entry 1 in any
            // letter case.
            String serial = h.a(rawSerial) || z[1].equalsIgnoreCase(rawSerial) ? " " : rawSerial;
            cn.jiguang.c.a.a.j(fourth);
            cn.jiguang.c.a.a.k(second);
            cn.jiguang.c.a.a.l(third);
            // Six parts are joined by entry 4 in the order a.a_4, first, fourth, second, third,
            // serial; fourth comes before second, so any code that splits f must follow this
            // order.
            this.f = a.a_4 + z[4] + first + z[4] + fourth + z[4] + second + z[4] + third + z[4] + serial;
        }
    }

    public final String c() {
        return this.f;
    }

    public final String d() {
        return this.g;
    }
}
