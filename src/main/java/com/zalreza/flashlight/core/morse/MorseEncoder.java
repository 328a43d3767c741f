package com.zalreza.flashlight.core.morse;

/**
 * International Morse code as '.' and '-'. Letters within a word are not separated.
 */
public class MorseEncoder {
    private static final String[] LETTERS = {
        ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
        "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--.."
    };
    private static final String[] DIGITS = {
        "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----."
    };

    /**
     * A-Z in either case and 0-9; a space stays " ", and any other character gives "".
     */
    public static String encodeChar(char symbol) {
        char upper = Character.toUpperCase(symbol);
        if (upper >= 'A' && upper <= 'Z') {
            return LETTERS[upper - 'A'];
        }
        if (symbol >= '0' && symbol <= '9') {
            return DIGITS[symbol - '0'];
        }
        return symbol == ' ' ? " " : "";
    }

    public static String encodeText(String text) {
        StringBuilder morse = new StringBuilder();
        for (char symbol : text.toCharArray()) {
            morse.append(encodeChar(symbol));
        }
        return morse.toString();
    }
}
