package com.ralrelix.connection;

public final class R {

    public static final class raw {

        public static final int tzuchi_ca = 2131755044;
    }

    public static final class xml {

        public static final int cert_pin;

        static {
        	cert_pin = 2132017153;
        }
    }
}
