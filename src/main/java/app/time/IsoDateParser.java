package app.time;

import app.codec.StringDecoder;
import app.text.StringUtils;

import com.google.android.play.core.appupdate.b_2;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Parses date-time strings of the form {@code yyyy[-]MM[-]dd[THH[:]mm[[:]ss[.fff]]]}
 * followed by a time zone indicator ({@code Z} or a {@code +}/{@code -} offset).
 * A date without time and without indicator is read in the default time zone.
 */
public abstract class IsoDateParser {

  /** Time zone used when the indicator does not name another zone. */
  public static final TimeZone DEFAULT_TIME_ZONE;

  static {
    int seed = b_2.s();
    DEFAULT_TIME_ZONE =
        TimeZone.getTimeZone(b_2.t(124, seed * 3 % seed == 0 ? "" : StringDecoder.decode(54, "")));
  }

  public static boolean isCharAt(char ch, String src, int index) {
    return index < src.length() && src.charAt(index) == ch;
  }

  /**
   * Parses a date-time string starting at {@code pos}.
   *
   * @param iso the date-time string
   * @param pos the parse position; updated to the end of the parsed text on success
   * @return the parsed {@link Date}
   * @throws ParseException if {@code iso} does not contain a parsable date-time
   */
  public static Date parseIso8601(String iso, ParsePosition pos) throws ParseException {
    try {
      int seed;
      int position = pos.getIndex();
      int endYear = position + 4;
      int year = parseDigits(position, endYear, iso);// parse year (yyyy)
      if (isCharAt('-', iso, endYear)) {
        endYear = position + 5;
      }

      int endMonth = endYear + 2;
      int month = parseDigits(endYear, endMonth, iso);// parse month (MM)
      if (isCharAt('-', iso, endMonth)) {
        endMonth = endYear + 3;
      }

      int offset = endMonth + 2;
      int day = parseDigits(endMonth, offset, iso);// parse day (dd)

      boolean hasTime = isCharAt('T', iso, offset);
      if (!hasTime && iso.length() <= offset) {
        // no time, only date
        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, day);
        pos.setIndex(offset);
        return calendar.getTime();
      }

      int hour = 0;
      int min = 0;
      int sec = 0;
      int millis = 0;
      if (hasTime) {
        int endHour = endMonth + 5;
        hour = parseDigits(endMonth + 3, endHour, iso);// parse hours
        if (isCharAt(':', iso, endHour)) {
          endHour = endMonth + 6;
        }
        int endMin = endHour + 2;
        min = parseDigits(endHour, endMin, iso);// parse minutes
        if (isCharAt(':', iso, endMin)) {
          endMin = endHour + 3;
        }

        // seconds are optional
        char firstSigDig;
        if (iso.length() > endMin && (firstSigDig = iso.charAt(endMin)) != 'Z'
            && firstSigDig != '+' && firstSigDig != '-') {
          offset = endMin + 2;
          sec = parseDigits(endMin, offset, iso);// parse seconds
          if (sec > 59 && sec < 63) {// leap seconds are treated as 59
            sec = 59;
          }
          if (isCharAt('.', iso, offset)) { // parse fractional seconds, up to three digits
            int fracStart = endMin + 3;
            offset = endMin + 4;
            while (true) {
              if (offset >= iso.length()) {
                offset = iso.length();
                break;
              }
              char c = iso.charAt(offset);
              if (c < '0' || c > '9') {
                break;
              }
              offset++;
            }
            int fracEnd = Math.min(offset, endMin + 6);
            millis = parseDigits(fracStart, fracEnd, iso);
            switch (fracEnd - fracStart) {
            case (1):
              millis *= 100;
              break;
            case (2):
              millis *= 10;
              break;
            default:
            }
          }
        } else {
          offset = endMin;
        }
      }

      // parse time zone
      if (iso.length() <= offset) {
        throw new IllegalArgumentException(
            b_2.t(-17, (seed = b_2.s()) * 5 % seed == 0 ? "" : StringDecoder.decode(3, "")));
      }
      char timezoneIndicator = iso.charAt(offset);
      TimeZone timezone = DEFAULT_TIME_ZONE;
      int end;
      if (timezoneIndicator == 'Z') {
        end = offset + 1;
      } else {
        if (timezoneIndicator != '+' && (timezoneIndicator != '-')) {
          throw new IndexOutOfBoundsException(
              b_2.t(105, (seed = b_2.s()) * 3 % seed != 0 ? b_2.t(122, "") : "")
                  + timezoneIndicator + "");
        }
        String timezoneOffset = iso.substring(offset);
        if (timezoneOffset.length() < 5) {
          timezoneOffset = timezoneOffset
              + b_2.t(2385, (seed = b_2.s()) * 4 % seed != 0 ? StringDecoder.decode(5, "") : "");
        }
        end = offset + timezoneOffset.length();
        if (!b_2.t(6, (seed = b_2.s()) * 3 % seed == 0 ? "" : StringDecoder.decode(101, ""))
            .equals(timezoneOffset)) {
          if (!b_2.t(3, (seed = b_2.s()) * 4 % seed != 0 ? b_2.t(1, "") : "")
              .equals(timezoneOffset)) {
            String timezoneId =
                b_2.t(154, (seed = b_2.s()) * 4 % seed != 0 ? StringDecoder.decode(57, "") : "")
                    + timezoneOffset;
            timezone = TimeZone.getTimeZone(timezoneId);
            String act = timezone.getID();
            if (!act.equals(timezoneId) && !act.replace("", "").equals(timezoneId)) {
              throw new IndexOutOfBoundsException(
                  b_2.t(-82, (seed = b_2.s()) * 4 % seed != 0 ? StringDecoder.decode(120, "") : "")
                      + timezoneId
                      + b_2.t(87, (seed = b_2.s()) * 3 % seed == 0 ? "" : b_2.t(91, ""))
                      + timezone.getID());
            }
          }
        }
      }
      GregorianCalendar calendar = new GregorianCalendar(timezone);
      calendar.setLenient(false);
      calendar.set(GregorianCalendar.YEAR, year);
      calendar.set(GregorianCalendar.MONTH, month - 1);
      calendar.set(GregorianCalendar.DAY_OF_MONTH, day);
      calendar.set(GregorianCalendar.HOUR_OF_DAY, hour);
      calendar.set(GregorianCalendar.MINUTE, min);
      calendar.set(GregorianCalendar.SECOND, sec);
      calendar.set(GregorianCalendar.MILLISECOND, millis);
      pos.setIndex(end);
      return calendar.getTime();
    } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
      String input = iso == null ? null : "" + iso + "";
      String message = e.getMessage();
      String detail = message == null || message.isEmpty()
          ? "" + e.getClass().getName() + ""
          : message;
      StringBuilder builder = new StringBuilder();
      int seed = b_2.s();
      int check = StringUtils.append(165,
          seed * 3 % seed != 0 ? StringDecoder.decode(93, "") : "", builder, input);
      ParseException exception = new ParseException(
          StringUtils.build(6, check * 2 % check != 0 ? b_2.t(53, "") : "", builder, detail),
          pos.getIndex());
      exception.initCause(e);
      throw exception;
    }
  }

  /**
   * Parses the decimal digits of {@code value} from {@code beginIndex} (inclusive)
   * to {@code endIndex} (exclusive).
   *
   * <p>Accumulates negatively so that the largest magnitude does not overflow.</p>
   *
   * @throws NumberFormatException the range is invalid or holds a non-digit
   */
  public static int parseDigits(int beginIndex, int endIndex, String value) {
    if (beginIndex < 0 || endIndex > value.length() || beginIndex > endIndex) {
      throw new NumberFormatException(value);
    }
    int i = beginIndex;
    int result = 0;
    int seed;
    if (i < endIndex) { // handle the first (unrolled) digit
      int digit = Character.digit(value.charAt(i++), 10);
      if (digit < 0) {
        throw new NumberFormatException(
            StringDecoder.decode(220,
                (seed = StringDecoder.seed()) * 3 % seed != 0 ? b_2.t(51, "") : "")
                + value.substring(beginIndex, endIndex));
      }
      result = -digit;
    }
    for (; i < endIndex;) {
      int digit = Character.digit(value.charAt(i++), 10);
      if (digit < 0) {
        throw new NumberFormatException(
            StringDecoder.decode(60,
                (seed = StringDecoder.seed()) * 5 % seed == 0 ? "" : StringDecoder.decode(115, ""))
                + value.substring(beginIndex, endIndex));
      }
      result *= 10;
      result -= digit;
    }
    return -result;
  }
}
