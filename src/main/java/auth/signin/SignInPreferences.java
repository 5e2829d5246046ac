/*
 * Keeps one lazily created instance that wraps a fixed, private shared-preferences file.
 * getInstance holds a class-wide lock while it checks and creates the instance, so concurrent
 * first calls create at most one. The instance is built from the application context rather than
 * the passed context. Each instance also carries its own lock.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;

import common.Checks;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

public final class SignInPreferences
{
    public static final ReentrantLock staticLock;
    @GuardedBy("sLk")
    public static SignInPreferences instance;
    public final ReentrantLock lock;
    @GuardedBy("mLk")
    public final SharedPreferences prefs;

    static
    {
        staticLock = new ReentrantLock();
    }

    public SignInPreferences(final Context context)
    {
        lock = new ReentrantLock();
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInPreferences getInstance(final Context context)
    {
        // The context is checked before the lock is taken.
        Checks.checkNotNull(context);
        staticLock.lock();
        try
        {
            if (SignInPreferences.instance == null)
            {
                SignInPreferences.instance = new SignInPreferences(context.getApplicationContext());
                return SignInPreferences.instance;
            }
            return SignInPreferences.instance;
        } finally
        {
            staticLock.unlock();
        }
    }
}
