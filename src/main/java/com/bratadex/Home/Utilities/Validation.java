package com.bratadex.Home.Utilities;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks form fields; a field that fails gets an error mark, a field that passes has it cleared.
 */
public class Validation {

	private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Any characters, 6 to 18 of them after trimming: "abc" fails, "secret12" passes.
	 */
	private static final String PASSWORD_REGEX = "^.{6,18}$";

	private static final String REQUIRED_MSG = "Required";
	private static final String EMAIL_MSG = "Invalid email";
	private static final String PASSWORD_MSG = "Password length should be between 6-18";

	public static boolean isEmailAddress(EditText editText, boolean required) {
		return isValid(editText, EMAIL_REGEX, EMAIL_MSG, required);
	}

	public static boolean isPassword(EditText editText, boolean required) {
		return isValid(editText, PASSWORD_REGEX, PASSWORD_MSG, required);
	}

	/**
	 * An empty field passes when it is not required.
	 */
	private static boolean isValid(EditText editText, String regex, String errMsg, boolean required) {
		// Trimmed first, so a field of only spaces counts as empty.
		String text = editText.getText().toString().trim();
		// Cleared up front so an error from an earlier check does not stay once the field passes.
		editText.setError(null);

		if (text.length() == 0) {
			if (required) {
				editText.setError(REQUIRED_MSG);
				return false;
			}
			return true;
		}
		if (!Pattern.matches(regex, text)) {
			editText.setError(errMsg);
			return false;
		}
		return true;
	}
}
