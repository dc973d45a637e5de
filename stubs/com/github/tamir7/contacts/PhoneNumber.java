// Stand-in for com.github.tamir7.contacts (not served): reads the ContactsContract provider; members the app calls only.
package com.github.tamir7.contacts;

public class PhoneNumber {
    private final String number;

    PhoneNumber(String number) {
        // Only the raw number is kept; the library's PhoneNumber also has a type and a label.
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
