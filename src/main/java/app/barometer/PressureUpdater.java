/*
 * Refreshes a PressureFragment's pressure display each time it runs, reading and writing that
 * fragment's fields rather than keeping state of its own. It converts the latest hPa reading into
 * mmHg and inHg, derives a normal band from preferences, and shows the corrected value in the
 * chosen unit with a low, normal or high status, colour and weather icon. It then opens the chart
 * database, takes the stored pressure a seek-bar-chosen number of rows before the newest one as a
 * reference, and shows the change against it with a direction icon. The fragment must be attached,
 * with its views, preferences and correction ready, since run dereferences all of them and
 * getActivity().
 */
package app.barometer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.melbetec.barometerinsblight.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PressureUpdater implements Runnable {

                /**
                 * Holds every input and output: run reads this fragment's sensor value,
                 * preferences, views and correction, and overwrites its computed fields, which
                 * outlive the run.
                 */
                public final PressureFragment host;

                public PressureUpdater(PressureFragment host) {
                    this.host = host;
                }

                @Override
                public final void run() {
                    // Each run starts again from the last sensor reading, since the hPa branch
                    // below adds the correction to pressureReading itself. A NaN reading means no
                    // sample yet; then nothing on screen is touched and the database is not opened.
                    host.pressureReading = host.sensorReading;
                    if (!Float.isNaN(host.pressureReading)) {
                        // Converts hPa to mmHg: times 100 gives pascals, and times 0.0075006 gives
                        // mmHg, so 1013.25 hPa becomes about 760.0 mmHg.
                        host.pressureReadingA = host.pressureReading * 100 * 0.0075006f;
                        // Divides millimetres by 25.4 per inch to get inHg, so 760.0 mmHg becomes
                        // about 29.92 inHg.
                        host.pressureReadingB = host.pressureReadingA / 25.4f;

                        //Pref----------------------------------------------------------------------
                        host.unitsPref = host.prefs.getString("pref_list_pressure_measure_units", "0");

                        // The normal value and range are compared in whatever unit is selected, so
                        // defaults of 760 and 10 fit mmHg only. Text that is not a number counts as
                        // 0, as an empty one does.
                        host.normalValuePref = host.prefs.getString("pref_edtext_norm_value_press", "760");
                        host.normalRangePref = host.prefs.getString("pref_edtext_norm_range_press", "10");

                        // A null preference string skips the update, so pendingValue keeps
                        // whatever an earlier run set; the same holds for the range below.
                        if (host.normalValuePref != null) {
                            if (host.normalValuePref.length() == 0) {
                                host.pendingValue = Float.parseFloat("0");
                            }
                            if (host.normalValuePref.length() != 0) {
                                host.pendingValue = PressureFragment.parseFloatOrZero(host.normalValuePref);
                            }
                        }

                        if (host.normalRangePref != null) {
                            if (host.normalRangePref.length() == 0) {
                                host.pendingValue2 = Float.parseFloat("0");
                            }
                            if (host.normalRangePref.length() != 0) {
                                host.pendingValue2 = PressureFragment.parseFloatOrZero(host.normalRangePref);
                            }
                        }

                        // The range is split evenly around the normal value: 760 and 10 give a
                        // band of 755 to 765, and a range of 0 makes only an exact match normal.
                        host.lowerBound = host.pendingValue - (host.pendingValue2 / 2);
                        host.upperBound = host.pendingValue + (host.pendingValue2 / 2);

                        // Visibility follows the flag on every run; the status branches below
                        // still change the icon's background while it is hidden.
                        if (host.weatherIconEnabled) {
                            host.weatherIcon.setVisibility(View.VISIBLE);
                        }
                        if (!host.weatherIconEnabled) {
                            host.weatherIcon.setVisibility(View.GONE);
                        }


                        // "0", "1" and "2" show mmHg, hPa and inHg, judging by the labels each
                        // sets; any other value matches no case and leaves the pressure text,
                        // labels and status as they were.
                        switch (host.unitsPref) {
                            case "0":
                                // Only an exact zero blanks the number; the labels, status text
                                // and icon then keep what an earlier run showed.
                                if (host.pressureReadingA == 0) {
                                    host.pressureText.setText("");
                                } else {
                                    // The correction is added into pressureReadingA itself, so the
                                    // bound checks below use the corrected value; it does not
                                    // build up across runs because pressureReadingA is recomputed
                                    // from the reading at the start of each run.
                                    host.pressureText.setText(String.format("%1.1f", host.pressureReadingA += host.correction));
                                    host.upText.setText("" + host.getResources().getString(R.string.mm_split));
                                    host.downText.setText("" + host.getResources().getString(R.string.Hg_split));
                                    // The three tests split the scale into below the band, the
                                    // band with both ends included, and above it: with 755 to 765,
                                    // 754.9 is low, 755.0 and 765.0 are normal and 765.1 is high.
                                    if (host.pressureReadingA < host.lowerBound) {
                                        host.statusText.setText(host.lowValueText);
                                        host.statusText.setTextColor(host.lowColor);

                                        // Low pressure picks the rainny icon, the normal band
                                        // cloudy and high pressure sunny, each set as the icon's
                                        // background.
                                        host.weatherIcon.setBackgroundResource(R.mipmap.rainny);
                                    }
                                    if (host.pressureReadingA >= host.lowerBound &&
                                            host.pressureReadingA <= host.upperBound) {
                                        host.statusText.setText(host.normalText);
                                        host.statusText.setTextColor(host.normalColor);

                                        host.weatherIcon.setBackgroundResource(R.mipmap.cloudy);
                                    }
                                    if (host.pressureReadingA > host.upperBound) {
                                        host.statusText.setText(host.highText);
                                        host.statusText.setTextColor(host.highColor);

                                        host.weatherIcon.setBackgroundResource(R.mipmap.sunny);
                                    }
                                }
                                break;
                            case "1":
                                if (host.pressureReading == 0) {
                                    host.pressureText.setText("");
                                } else {
                                    // Here the corrected value goes back into pressureReading,
                                    // which the change calculation below then reads as the current
                                    // pressure.
                                    host.pressureText.setText(String.format("%1.1f", host.pressureReading += host.correction));
                                    host.upText.setText("");
                                    host.downText.setText("" + host.getResources().getString(R.string.hPa));
                                    if (host.pressureReading < host.lowerBound) {
                                        host.statusText.setText(host.lowValueText);
                                        host.statusText.setTextColor(host.lowColor);

                                        host.weatherIcon.setBackgroundResource(R.mipmap.rainny);
                                    }
                                    if (host.pressureReading >= host.lowerBound &&
                                            host.pressureReading <= host.upperBound) {
                                        host.statusText.setText(host.normalText);
                                        host.statusText.setTextColor(host.normalColor);

                                        host.weatherIcon.setBackgroundResource(R.mipmap.cloudy);
                                    }
                                    if (host.pressureReading > host.upperBound) {
                                        host.statusText.setText(host.highText);
                                        host.statusText.setTextColor(host.highColor);

                                        host.weatherIcon.setBackgroundResource(R.mipmap.sunny);
                                    }
                                }
                                break;
                            case "2":
                                if (host.pressureReadingB == 0) {
                                    host.pressureText.setText("");
                                } else {
                                    // inHg values get two decimals, for example 29.92, where the
                                    // other units get one; String.format uses the default locale,
                                    // so the decimal separator can be a comma.
                                    host.pressureText.setText(String.format("%1.2f", host.pressureReadingB += host.correction));
                                    host.upText.setText("" + host.getResources().getString(R.string.in_split));
                                    host.downText.setText("" + host.getResources().getString(R.string.Hg_split));
                                    if (host.pressureReadingB < host.lowerBound) {
                                        host.statusText.setText(host.lowValueText);
                                        host.statusText.setTextColor(host.lowColor);

                                        host.weatherIcon.setBackgroundResource(R.mipmap.rainny);
                                    }
                                    if (host.pressureReadingB >= host.lowerBound &&
                                            host.pressureReadingB <= host.upperBound) {
                                        host.statusText.setText(host.normalText);
                                        host.statusText.setTextColor(host.normalColor);

                                        host.weatherIcon.setBackgroundResource(R.mipmap.cloudy);
                                    }
                                    if (host.pressureReadingB > host.upperBound) {
                                        host.statusText.setText(host.highText);
                                        host.statusText.setTextColor(host.highColor);

                                        host.weatherIcon.setBackgroundResource(R.mipmap.sunny);
                                    }
                                }
                                break;
                        }

                        // The colours are set after the switch so they apply on every branch,
                        // including a blanked number.
                        host.pressureText.setTextColor(host.indicColor);
                        host.upText.setTextColor(host.indicColor);
                        host.downText.setTextColor(host.indicColor);
                        host.upDownText.setTextColor(host.indicColor);

                        // The seek bar position picks how many stored rows back the reference
                        // pressure is taken from; it is read afresh on each run.
                        host.periodProgress = host.periodSeekBar.getProgress();
                        Context context = host.getActivity().getApplicationContext();
                        // A new helper and writable database are opened on every run and closed
                        // again at its end, together with the cursor.
                        host.mDBHelper = new BarometerDbHelper(context);
                        host.mDB = host.mDBHelper.getWritableDatabase();

                        // No selection or ordering is given, so every row comes back and "last"
                        // means the last row in the order SQLite returns them; only press is read
                        // from the rows.
                        host.mCursor = host.mDB.query("values_for_chart", new String[]{"_id", "time", "press"}, null, null, null, null, null);
                        host.mCursor.moveToLast();

                        // An empty table leaves the cursor after the last row, and the reference
                        // becomes 0 for progress 0 to 5; other progress values keep the reference
                        // from an earlier run.
                        if (host.mCursor.isAfterLast()) {
                            if (host.periodProgress == 0 || host.periodProgress == 1 || host.periodProgress == 2 ||
                                    host.periodProgress == 3 || host.periodProgress == 4 || host.periodProgress == 5) {
                                host.referencePressure = 0;
                            }
                        }
                        // For a non-empty table moveToLast leaves the cursor on the last row, so
                        // this branch runs whenever rows exist.
                        if (host.mCursor.isLast()) {
                            // Progress 0 to 5 look back 15, 45, 90, 180, 360 or 720 rows from the
                            // last one; any other value matches no case and keeps the previous
                            // reference.
                            switch (host.periodProgress) {
                                case 0:
                                    // The last row's position is the row count minus one, so a
                                    // reference needs at least 17 rows here: with 20 rows the
                                    // cursor goes from position 19 back to 4 and reads that press
                                    // value, while 16 rows give 0.
                                    if (host.mCursor.getPosition() <= 15) {
                                        host.referencePressure = 0;
                                    }
                                    if (host.mCursor.getPosition() > 15) {
                                        for (int i = 0; i < 15; i++) {
                                            host.mCursor.moveToPrevious();
                                        }

                                        // The column index is looked up by name each time, so the
                                        // read does not depend on the column order in the query.
                                        host.referencePressure = host.mCursor.getFloat(host.mCursor.getColumnIndex("press"));
                                        host.mCursor.moveToLast();
                                    }

                                    break;
                                case 1:
                                    // Same rule with a step of 45: at least 47 rows are needed,
                                    // otherwise the reference is 0.
                                    if (host.mCursor.getPosition() <= 45) {
                                        host.referencePressure = 0;
                                    }
                                    if (host.mCursor.getPosition() > 45) {
                                        for (int i = 0; i < 45; i++) {
                                            host.mCursor.moveToPrevious();
                                        }
                                        host.referencePressure = host.mCursor.getFloat(host.mCursor.getColumnIndex("press"));
                                        host.mCursor.moveToLast();
                                    }
                                    break;
                                case 2:
                                    // A step of 90 rows, so at least 92 rows are needed.
                                    if (host.mCursor.getPosition() <= 90) {
                                        host.referencePressure = 0;
                                    }
                                    if (host.mCursor.getPosition() > 90) {
                                        for (int i = 0; i < 90; i++) {
                                            host.mCursor.moveToPrevious();
                                        }
                                        host.referencePressure = host.mCursor.getFloat(host.mCursor.getColumnIndex("press"));
                                        host.mCursor.moveToLast();
                                    }
                                    break;
                                case 3:
                                    // A step of 180 rows, so at least 182 rows are needed.
                                    if (host.mCursor.getPosition() <= 180) {
                                        host.referencePressure = 0;
                                    }
                                    if (host.mCursor.getPosition() > 180) {
                                        for (int i = 0; i < 180; i++) {
                                            host.mCursor.moveToPrevious();
                                        }
                                        host.referencePressure = host.mCursor.getFloat(host.mCursor.getColumnIndex("press"));
                                        host.mCursor.moveToLast();
                                    }
                                    break;
                                case 4:
                                    // A step of 360 rows, so at least 362 rows are needed.
                                    if (host.mCursor.getPosition() <= 360) {
                                        host.referencePressure = 0;
                                    }
                                    if (host.mCursor.getPosition() > 360) {
                                        for (int i = 0; i < 360; i++) {
                                            host.mCursor.moveToPrevious();
                                        }
                                        host.referencePressure = host.mCursor.getFloat(host.mCursor.getColumnIndex("press"));
                                        host.mCursor.moveToLast();
                                    }
                                    break;
                                case 5:
                                    // The largest step, 720 rows, so a reference needs at least
                                    // 722 rows.
                                    if (host.mCursor.getPosition() <= 720) {
                                        host.referencePressure = 0;
                                    }
                                    if (host.mCursor.getPosition() > 720) {
                                        for (int i = 0; i < 720; i++) {
                                            host.mCursor.moveToPrevious();
                                        }
                                        host.referencePressure = host.mCursor.getFloat(host.mCursor.getColumnIndex("press"));
                                        host.mCursor.moveToLast();
                                    }
                                    break;
                            }
                        }
                        // A reference of 0 or below, whether from too little history, an empty
                        // table or a stored value, hides the arrow and shows the no-change text.
                        if (host.referencePressure <= 0) {
                            host.upDownIcon.setVisibility(View.GONE);
                            host.upDownText.setText(host.getResources().getString(R.string.NoChangeIt));
                        } else {
                            //Размеры иконки
                            host.iconLayoutParams = new LinearLayout.LayoutParams((int) host.getActivity().getResources().
                                        getDimension(R.dimen.imvUpDownWidth),
                                        (int) host.getActivity().getResources().
                                                getDimension(R.dimen.imvUpDownHeight)
                            );

                            //Размеры узоров между иконкой и текстом
                            host.iconLayoutParams.setMargins(0,
                                    (int) host.getActivity().getResources().
                                            getDimension(R.dimen.imvUpDownMarginTop),
                                    0,
                                    0
                            );
                            // Width, height and top margin come from dimension resources, cast to
                            // int, which drops any fractional pixel.
                            host.upDownIcon.setLayoutParams(host.iconLayoutParams);

                            // With the hPa unit this value already includes the correction; with
                            // mmHg and inHg it does not, since there the correction went into the
                            // converted fields instead.
                            host.currentPressure = host.pressureReading;
                            // Both values are rounded to one decimal away from zero before
                            // subtracting; new BigDecimal(float) uses the exact binary value, so
                            // 1012.03f becomes 1012.1 while 1012.0 stays, and a current 1014.0
                            // against that 1012.1 gives a difference of about 1.9 hPa.
                            host.roundedReference = new BigDecimal(host.referencePressure).setScale(1, RoundingMode.UP).floatValue();
                            host.difference = new BigDecimal(host.currentPressure).setScale(1, RoundingMode.UP).floatValue() - host.roundedReference;

                            switch (host.unitsPref) {
                                case "0":
                                    if (host.currentPressure == 0) {
                                        host.upDownIcon.setVisibility(View.GONE);
                                        host.upDownText.setText("");
                                    } else {
                                        // Converts the hPa difference to mmHg as above: about 1.9
                                        // hPa gives 1.425, shown as 1.4 mmHg.
                                        host.change = host.difference * 100 * 0.0075006f;
                                        host.pendingLabel = host.getResources().getString(R.string.mmHg);
                                        // A rise (positive change) calls updateDownIcon and a fall
                                        // calls updateUpIcon; the text always shows the size of
                                        // the change, so only the icon tells the direction.
                                        if (host.change > 0) {
                                            host.upDownIcon.setVisibility(View.VISIBLE);
                                            host.updateDownIcon();
                                            host.upDownText.setText(String.format("%1.1f", host.change) + " " + host.pendingLabel);
                                        }
                                        if (host.change < 0) {
                                            host.upDownIcon.setVisibility(View.VISIBLE);
                                            host.updateUpIcon();
                                            host.absChange = Math.abs(host.change);
                                            host.upDownText.setText(String.format("%1.1f", host.absChange) + " " + host.pendingLabel);
                                        }
                                        // Zero arises when both values round to the same tenth,
                                        // for example a current 1012.03 against a stored 1012.08.
                                        if (host.change == 0) {
                                            host.upDownIcon.setVisibility(View.GONE);
                                            host.upDownText.setText(host.getResources().getString(R.string.NoChangeIt));
                                        }
                                    }
                                    break;
                                case "1":
                                    if (host.currentPressure == 0) {
                                        host.upDownIcon.setVisibility(View.GONE);
                                        host.upDownText.setText("");
                                    } else {
                                        // The correction was added to pressureReading above, so it
                                        // is taken off again: a reading of 1008.0 with correction
                                        // 2.0 against a stored 1012.0 gives 1010.0 - 1012.0 - 2.0
                                        // = -4.0, the uncorrected change, as in the other units.
                                        host.change = host.difference - host.correction;
                                        host.pendingLabel = host.getResources().getString(R.string.hPa);
                                        if (host.change > 0) {
                                            host.upDownIcon.setVisibility(View.VISIBLE);
                                            host.updateDownIcon();
                                            host.upDownText.setText(String.format("%1.1f", host.change) + " " + host.pendingLabel);
                                        }
                                        if (host.change < 0) {
                                            host.upDownIcon.setVisibility(View.VISIBLE);
                                            host.updateUpIcon();
                                            host.absChange = Math.abs(host.change);
                                            host.upDownText.setText(String.format("%1.1f", host.absChange) + " " + host.pendingLabel);
                                        }
                                        if (host.change == 0) {
                                            host.upDownIcon.setVisibility(View.GONE);
                                            host.upDownText.setText(host.getResources().getString(R.string.NoChangeIt));
                                        }
                                    }
                                    break;
                                case "2":
                                    if (host.currentPressure == 0) {
                                        host.upDownIcon.setVisibility(View.GONE);
                                        host.upDownText.setText("");
                                    } else {
                                        // The same conversion followed by division by 25.4: about
                                        // 1.9 hPa gives 0.0561, shown as 0.06 inHg.
                                        host.change = host.difference * 100 * 0.0075006f / 25.4f;
                                        host.pendingLabel = host.getResources().getString(R.string.inHg);
                                        if (host.change > 0) {
                                            host.upDownIcon.setVisibility(View.VISIBLE);
                                            host.updateDownIcon();
                                            host.upDownText.setText(String.format("%1.2f", host.change) + " " + host.pendingLabel);
                                        }
                                        if (host.change < 0) {
                                            host.upDownIcon.setVisibility(View.VISIBLE);
                                            host.updateUpIcon();
                                            host.absChange = Math.abs(host.change);
                                            host.upDownText.setText(String.format("%1.2f", host.absChange) + " " + host.pendingLabel);
                                        }
                                        if (host.change == 0) {
                                            host.upDownIcon.setVisibility(View.GONE);
                                            host.upDownText.setText(host.getResources().getString(R.string.NoChangeIt));
                                        }
                                    }
                                    break;
                                // Any other unit only blanks the change on a zero reading;
                                // otherwise the arrow and text keep their earlier state, apart
                                // from the new layout size.
                                default:
                                    if (host.currentPressure == 0) {
                                        host.upDownIcon.setVisibility(View.GONE);
                                        host.upDownText.setText("");
                                    }
                                    break;
                            }
                        }
                        // These are closed in the reverse order of opening; the next run opens
                        // fresh ones.
                        host.mCursor.close();
                        host.mDB.close();
                        host.mDBHelper.close();
                    }
                }
            }
