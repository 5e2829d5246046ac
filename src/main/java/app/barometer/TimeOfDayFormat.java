/*
 * Formats a millisecond timestamp, passed as any Number, as a 24-hour "HH:mm" time of day through
 * one shared SimpleDateFormat; other value types throw ClassCastException, and parseObject always
 * returns null.
 */
package app.barometer;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeOfDayFormat extends Format {

                public final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.US);

                @Override
                public final StringBuffer format(Object value, StringBuffer toAppendTo, FieldPosition pos) {
                    final long timestamp = ((Number) value).longValue();
                    Date date = new Date(timestamp);
                    return formatter.format(date, toAppendTo, pos);
                }

                @Override public final Object parseObject(String source, ParsePosition pos) {return null;}
            }
