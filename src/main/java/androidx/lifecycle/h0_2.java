/*
 * Groups unrelated static helpers: building a visibility transition from an animation spec, a lazy
 * load of a keyset into the shared static b, conversion between dp1 size entries and zzq ad size
 * parcels, ASCII-only case conversion and case-insensitive comparison, and precondition checks
 * that throw on a false condition. The only state the methods share is b. Method e fills b only
 * when a load succeeds and leaves it null on any failure, so a later call can try again.
 */
package androidx.lifecycle;

import android.content.Context;

import androidx.appcompat.widget.m_2;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.a52;
import com.google.android.gms.internal.ads.c62;
import com.google.android.gms.internal.ads.dp1;
import com.google.android.gms.internal.ads.e52;
import com.google.android.gms.internal.ads.e82;
import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.j82;
import com.google.android.gms.internal.ads.l42;
import com.google.android.gms.internal.ads.pq;
import com.google.android.gms.internal.ads.r52;
import com.google.android.gms.internal.ads.t9;
import com.google.android.gms.internal.ads.v32;
import com.google.android.gms.internal.ads.w52;
import com.google.android.gms.internal.ads.x32;
import com.google.android.gms.internal.ads.zd2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import ads.AdDimensions;
import adsconfig.AdsSettings;
import checks.NullChecks;
import core.Outcome;
import expressions.ResolvableValue;
import expressions.Resolver;
import model.AnimationSpec;
import transitions.FadeAnimation;
import transitions.ScaleAnimation;
import transitions.TranslateAnimation;
import transitions.VisibilityAnimation;

public final class h0_2 {

    public static final h0_2 a = new h0_2();

    public static final int[] c = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};

    public static final int[] d = {android.R.attr.name, android.R.attr.tag};

    /**
     * Cached primitive set by e. It stays null until a load gets past decoding and every security
     * check, and e returns immediately once it is set.
     */
    public static e52 b;

    // Builds the visibility transition for an animation; the appearing flag picks which bound is read first.
    public static final VisibilityAnimation a(AnimationSpec animation, boolean appearing, Resolver resolver) {
        VisibilityAnimation result = null;
        // Only the ordinal of the resolved kind is used: 1 builds a translation, 2 a scale, 5
        // leaves the result null, and every other ordinal builds a fade.
        int ordinal = animation.kind.resolve(resolver).ordinal();
        ResolvableValue<Double> startValue = animation.startValue;
        ResolvableValue<Double> endValue = animation.endValue;
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 5) {
                    // Appearing reads the start value and disappearing reads the end value. A
                    // resolved value goes through m_2.e with bounds 0 and 1, and a missing value
                    // gives a fade of 1.0.
                    ResolvableValue<Double> source = appearing ? startValue : endValue;
                    Double value = source == null ? null : source.resolve(resolver);
                    Float alpha = value == null ? null : m_2.e((float) value.doubleValue(), 0.0f, 1.0f);
                    result = new FadeAnimation(alpha != null ? alpha.floatValue() : 1.0f);
                    // Only the fade branch sets a mode, 1 when appearing and 2 when disappearing;
                    // scale and translation results keep whatever mode their constructors give
                    // them.
                    result.setMode(appearing ? 1 : 2);
                }
            } else {
                ResolvableValue<Double> source = appearing ? startValue : endValue;
                Double value = source == null ? null : source.resolve(resolver);
                Float scale = null;
                if (value != null) {
                    float doubleValue = (float) value.doubleValue();
                    // Negative scales are raised to 0 and there is no upper bound, so a resolved
                    // -0.3 becomes 0.0 and 2.5 stays 2.5. With no value the scale is 1.0, and both
                    // 0.5 arguments are always passed unchanged.
                    scale = doubleValue < 0.0f ? 0.0f : doubleValue;
                }
                result = new ScaleAnimation(scale != null ? scale.floatValue() : 1.0f, 0.5f, 0.5f);
            }
        } else {
            // Translation reads both bounds and swaps them when disappearing. Each goes through
            // m_2.e with bounds -1 and 1. The defaults are -1 for the start and 0 for the end, so
            // with neither value set it runs from -1 to 0.
            ResolvableValue<Double> fromSource = appearing ? startValue : endValue;
            ResolvableValue<Double> toSource = appearing ? endValue : startValue;
            Double fromValue = fromSource == null ? null : fromSource.resolve(resolver);
            Float from = fromValue == null ? null : m_2.e((float) fromValue.doubleValue(), -1.0f, 1.0f);
            Double toValue = toSource == null ? null : toSource.resolve(resolver);
            Float to = toValue == null ? null : m_2.e((float) toValue.doubleValue(), -1.0f, 1.0f);
            result = new TranslateAnimation(from != null ? from.floatValue() : -1.0f, to != null ? to.floatValue() : 0.0f);
        }
        return result;
    }

    // Loads the configured key material once and registers the primitive wrappers it needs.
    public static void e(fb reflection) throws InvocationTargetException, IllegalAccessException {
        // Once b is set, later calls do nothing.
        if (b != null) return;
        // The key string comes from the pq.B2 flag first; the reflective fallback is tried only
        // when that flag is null or empty.
        String serviceKey = (String) AdsSettings.instance.flags.get(pq.B2);
        if (serviceKey == null || serviceKey.length() == 0) {
            serviceKey = (String) null;
            if (reflection != null) {
                Method method = reflection.c("JUzcgAa7QiZMDmYjeHwtF22qOBbojTFP/5L28xsdeCx9uYvsAo6FDNhapuA6bStH","U55JZyt+fru+djXeCzNGPL143KELIHwp5RNEO07WiP4=");
                // The method is invoked as static with no arguments. If there is no helper, no
                // method or a null return, the load ends without setting b.
                serviceKey = method == null ? null : (String) method.invoke((Object) null);
            }
            if (serviceKey == null) return;
        }
        byte[] decodedKeyset;
        try {
            // t9.a is called with true. An IllegalArgumentException from it ends the load quietly
            // and leaves b null.
            decodedKeyset = t9.a(serviceKey, true);
        } catch (IllegalArgumentException e) {
            return;
        }
        try {
            r52 handle = w52.b(decodedKeyset);
            // Every catalogue entry must have a non-empty type URL, primitive name and catalogue
            // name. If any is empty, a GeneralSecurityException aborts the whole load before b is
            // assigned.
            for (zd2 catalogue : (Iterable<zd2>) e82.a.z()) {
                if (catalogue.A().isEmpty()) throw new GeneralSecurityException("Missing type_url.");
                if (catalogue.z().isEmpty()) throw new GeneralSecurityException("Missing primitive_name.");
                if (catalogue.y().isEmpty()) throw new GeneralSecurityException("Missing catalogue_name.");
                // The eight named Tink catalogues are skipped. Any other catalogue name is looked
                // up through c62.a, and its wrapper and entry data are handed to c62.i and c62.g.
                if (catalogue.y().equals("TinkAead")) continue;
                if (catalogue.y().equals("TinkMac")) continue;
                if (catalogue.y().equals("TinkHybridDecrypt")) continue;
                if (catalogue.y().equals("TinkHybridEncrypt")) continue;
                if (catalogue.y().equals("TinkPublicKeySign")) continue;
                if (catalogue.y().equals("TinkPublicKeyVerify")) continue;
                if (catalogue.y().equals("TinkStreamingAead")) continue;
                if (catalogue.y().equals("TinkDeterministicAead")) continue;
                a52 primitiveWrapper = c62.a(catalogue.y());
                c62.i(primitiveWrapper.s());
                c62.g(primitiveWrapper.t(), catalogue.B());
            }
            // A j82 is passed to c62.i after the loop and before the handle is asked for an e52;
            // only after that is b assigned.
            c62.i(new j82());
            // A GeneralSecurityException from parsing, the catalogue checks or this lookup is
            // swallowed, so b stays null and the next call repeats the whole load.
            b = (e52)handle.b((Class) e52.class);
        } catch (GeneralSecurityException e) {
        }
    }

    // Converts size descriptions into an ad size parcel.
    public static zzq c(Context context, List<dp1> list) {
        // Entries keep their input order. A fluid entry becomes AdDimensions.FLUID whatever its a
        // and b hold; any other entry passes a then b to the AdDimensions constructor. An empty
        // list yields a zero-length array.
        ArrayList<AdDimensions> sizes = new ArrayList<AdDimensions>();
        for (dp1 sizeInfo : list) {
            if (sizeInfo.c) {
                sizes.add(AdDimensions.FLUID);
            } else {
                sizes.add(new AdDimensions(sizeInfo.a, sizeInfo.b));
            }
        }
        return new zzq(context, (AdDimensions[]) sizes.toArray(new AdDimensions[sizes.size()]));
    }

    // ASCII-only lower casing.
    public static String d(String str) {
        // Scans for the first ASCII capital, and if there is none, returns the same instance
        // without copying. Otherwise a copy is lowered from that index on, since the characters
        // before it have already been checked.
        int length = str.length();
        int i = 0;
        while (i < length) {
            char charAt = str.charAt(i);
            if (charAt >= 'A' && charAt <= 'Z') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    // Setting bit 5 maps A-Z to a-z, for example 'A' (65) | 32 = 97, which is 'a'.
                    // Characters outside A-Z, including non-ASCII letters, are left unchanged.
                    if (c >= 'A' && c <= 'Z') charArray[i] = (char) (c | 32);
                    i = i + 1;
                }
                return String.valueOf(charArray);
            }
            i = i + 1;
        }
        return str;
    }

    // ASCII-only upper casing.
    public static String f(String str) {
        int length = str.length();
        int i = 0;
        while (i < length) {
            char charAt = str.charAt(i);
            if (charAt >= 'a' && charAt <= 'z') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    // XOR with a space (32) clears bit 5 for a-z, for example 'q' (113) ^ 32 = 81,
                    // which is 'Q'. The skip-if-unchanged scan works as in d.
                    if (c >= 'a' && c <= 'z') charArray[i] = (char) (c ^ ' ');
                    i = i + 1;
                }
                return String.valueOf(charArray);
            }
            i = i + 1;
        }
        return str;
    }

    /**
     * Rejects a null exception, then wraps it in a failure outcome.
     */
    public static final Outcome.Failure b(Throwable exception) {
        NullChecks.checkParameter(exception, "exception");
        return new Outcome.Failure(exception);
    }

    public static dp1 g(zzq adSize) {
        // A fluid size maps to dp1(-3, 0, true). Any other size puts f and c in dp1's first two
        // slots with the fluid flag false, which is the reverse of c's mapping.
        return adSize.j ? new dp1(-3, 0, true) : new dp1(adSize.f, adSize.c, false);
    }

    public static Executor h(Executor executor, x32 future) {
        // getClass makes a null executor fail here with a NullPointerException. v32.INSTANCE is
        // returned unwrapped; any other executor is wrapped in an l42 together with the future.
        executor.getClass();
        return executor == v32.INSTANCE ? executor : new l42(executor, future);
    }

    /**
     * i and k throw IllegalArgumentException on a false condition; k also carries a message.
     */
    public static void i(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    // ASCII-only case-insensitive comparison.
    public static boolean j(String str, CharSequence charSequence) {
        char charAt;
        char charAt2;
        int length = str.length();
        // Identical references match at once; otherwise the lengths must be equal before any
        // characters are compared.
        if (str == charSequence) return true;
        if (length != charSequence.length()) return false;
        int i = 0;
        while (i < length) {
            charAt = str.charAt(i);
            charAt2 = charSequence.charAt(i);
            if (charAt != charAt2) {
                // On a mismatch, both characters are folded with | 32 and shifted by 97, so a-z
                // map to 0..25. The char cast turns negatives into large values, so only an ASCII
                // letter pair that differs in case passes. Example: 'G' and 'g' both give 6, while
                // '@' gives 65535 and fails the < 26 test.
                charAt = (char) ((charAt | 32) - 97);
                if (charAt >= 26 || charAt != (char) ((charAt2 | 32) - 97)) {
                    return false;
                }
            }
            i++;
        }
        return true;
    }

    public static void k(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    /**
     * l and m throw IllegalStateException on a false condition; m also carries a message.
     */
    public static void l(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    public static void m(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

}
