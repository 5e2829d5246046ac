/*
 * Rebuilds an extension object from a parcel in a safe-parcel layout. The value from
 * validateObjectHeader bounds the loop as an end position, and tagged fields are read until the
 * data position reaches it. Fields 1 and 2 are integers and field 3 is a bundle. Other ids are
 * skipped, and any field not present keeps 0 or null. ensureAtEnd is then called with the same end
 * before the object is built.
 */
package auth.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import safeparcel.SafeParcelReader;

public final class GoogleSignInOptionsExtensionParcelableCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        Bundle bundle = null;
        int j = 0;
        while (parcel.dataPosition() < end)
        {
            final int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header)
            {
            case 1:
                i = SafeParcelReader.readInt(parcel, header);
                break;
            case 2:
                j = SafeParcelReader.readInt(parcel, header);
                break;
            case 3:
                bundle = SafeParcelReader.createBundle(parcel, header);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes field 1, field 2 and the bundle, in that order.
        return new GoogleSignInOptionsExtensionParcelable(i, j, bundle);
    }

    @Override
    public final Object[] newArray(final int i)
    {
        // Returns an array of the concrete type, as Parcelable.Creator requires for typed arrays.
        return new GoogleSignInOptionsExtensionParcelable[i];
    }
}
