package com.ellerio.sdks.util;

public class ValidateUtils {

    /**
     * A mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
