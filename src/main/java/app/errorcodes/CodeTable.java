/*
 * Builds two static lookup tables, from negative integer status codes to message strings, when the
 * class is first loaded. Each string comes from StringDecoder.decode, called with a per-entry
 * number and a second argument chosen from the current seed, so the text exists only in decoded
 * form. messagesByCode and altMessagesByCode end up with the same set of codes as keys. There are
 * no accessor methods; the public maps are the whole interface.
 */
package app.errorcodes;

import com.google.android.play.core.appupdate.b_2;

import java.util.HashMap;

import decoder.StringDecoder;

/**
 * Abstract and holding only static state; loading the class is what fills both maps.
 */
public abstract class CodeTable
{
    /**
     * The references are final but the HashMaps are not, so any code can add or replace entries
     * after loading.
     */
    public static final HashMap<Integer, String> messagesByCode;
    public static final HashMap<Integer, String> altMessagesByCode;

    static
    {
        messagesByCode = new HashMap<Integer, String>();
        altMessagesByCode = new HashMap<Integer, String>();

        // Boxed Integer locals serve as map keys; -2 through -10 run consecutively and -100 stands
        // apart.
        final Integer exceptionHandled = -2;
        final Integer badRequest = -3;
        final Integer invalidParam = -4;
        final Integer fileNotExist = -5;
        final Integer invalidTicket = -6;
        final Integer missingSerialID = -7;
        final Integer extDevReadFail = -8;
        final Integer savingTicket = -9;
        final Integer extractError = -10;
        final Integer contentServerDown = -100;

        // each message is decoded at class load; the seed picks the fallback argument
        int seed;

        // The seed is fetched again before every entry. Each condition compares seed times a small
        // factor, modulo seed, with zero to choose the second argument. A seed of zero makes %
        // throw ArithmeticException, which fails initialization of the class.
        seed = StringDecoder.getSeed();
        messagesByCode.put(exceptionHandled, StringDecoder.decode(-20, seed * 4 % seed != 0 ? b_2.t(57, "") : ""));
        seed = StringDecoder.getSeed();
        messagesByCode.put(badRequest, StringDecoder.decode(3, seed * 2 % seed != 0 ? b_2.t(18, "") : ""));
        seed = StringDecoder.getSeed();
        messagesByCode.put(invalidParam, StringDecoder.decode(-7, seed * 5 % seed == 0 ? "" : b_2.t(99, "")));
        seed = StringDecoder.getSeed();
        messagesByCode.put(fileNotExist, StringDecoder.decode(3, seed * 4 % seed != 0 ? StringDecoder.decode(11, "") : ""));
        seed = StringDecoder.getSeed();
        messagesByCode.put(invalidTicket, StringDecoder.decode(68, seed * 2 % seed != 0 ? StringDecoder.decode(26, "") : ""));
        seed = StringDecoder.getSeed();
        messagesByCode.put(missingSerialID, StringDecoder.decode(121, seed * 5 % seed == 0 ? "" : StringDecoder.decode(104, "")));
        seed = StringDecoder.getSeed();
        messagesByCode.put(extDevReadFail, StringDecoder.decode(187, seed * 2 % seed == 0 ? "" : StringDecoder.decode(56, "")));
        seed = StringDecoder.getSeed();
        messagesByCode.put(savingTicket, StringDecoder.decode(3, seed * 4 % seed != 0 ? b_2.t(52, "") : ""));
        seed = StringDecoder.getSeed();
        messagesByCode.put(extractError, StringDecoder.decode(207, seed * 5 % seed != 0 ? StringDecoder.decode(98, "") : ""));
        seed = StringDecoder.getSeed();
        messagesByCode.put(contentServerDown, StringDecoder.decode(-7, seed * 5 % seed == 0 ? "" : StringDecoder.decode(100, "")));

        // The alternate table repeats the pattern with its own decode numbers and factors, in a
        // slightly different key order.
        seed = StringDecoder.getSeed();
        altMessagesByCode.put(exceptionHandled, StringDecoder.decode(1425, seed * 4 % seed == 0 ? "" : b_2.t(75, "")));
        seed = StringDecoder.getSeed();
        altMessagesByCode.put(badRequest, StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : b_2.t(119, "")));
        seed = StringDecoder.getSeed();
        altMessagesByCode.put(invalidParam, StringDecoder.decode(6, seed * 3 % seed == 0 ? "" : StringDecoder.decode(92, "")));
        seed = StringDecoder.getSeed();
        altMessagesByCode.put(fileNotExist, StringDecoder.decode(54, seed * 5 % seed == 0 ? "" : b_2.t(89, "")));
        seed = StringDecoder.getSeed();
        altMessagesByCode.put(invalidTicket, StringDecoder.decode(2457, seed * 4 % seed != 0 ? b_2.t(87, "") : ""));
        seed = StringDecoder.getSeed();
        altMessagesByCode.put(missingSerialID, StringDecoder.decode(329, seed * 4 % seed == 0 ? "" : StringDecoder.decode(121, "")));
        seed = StringDecoder.getSeed();
        altMessagesByCode.put(extDevReadFail, StringDecoder.decode(206, seed * 2 % seed == 0 ? "" : b_2.t(43, "")));
        seed = StringDecoder.getSeed();
        altMessagesByCode.put(contentServerDown, StringDecoder.decode(3, seed * 3 % seed != 0 ? b_2.t(36, "") : ""));
        seed = StringDecoder.getSeed();
        altMessagesByCode.put(savingTicket, StringDecoder.decode(943, seed * 3 % seed == 0 ? "" : b_2.t(54, "")));
        seed = StringDecoder.getSeed();
        altMessagesByCode.put(extractError, StringDecoder.decode(223, seed * 2 % seed == 0 ? "" : b_2.t(85, "")));
        seed = StringDecoder.getSeed();
        // HashMap.put replaces the value for an existing key, so this entry for contentServerDown
        // overwrites the one stored a few lines above, and the map ends with ten keys.
        altMessagesByCode.put(contentServerDown, StringDecoder.decode(-33, seed * 4 % seed == 0 ? "" : StringDecoder.decode(17, "")));
    }
}
