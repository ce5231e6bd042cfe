/*
 * Keeps the selected theme index and the per-theme color tables in static fields behind one shared
 * instance, and applies the saved language to a context's resources. getInstance reloads the index
 * from preferences and the tables from resources on every call. It must therefore run before any
 * getter, and it discards colors changed through the setters. The index selects one entry in the
 * style list and in each color table. The class also supplies matching lists of language names and
 * locale codes, plus color and random-number helpers.
 */
package com.jalrito.utilscommon;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;

import com.jalrito.ndtspeedtest.R;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

import java.util.Locale;
import java.util.Random;

public class ThemeManager {
	private static final ThemeManager INSTANCE = new ThemeManager();
	/**
	 * Index into allThemes and into every color array. It must lie in 0..15 for allThemes and
	 * within each color array's length.
	 */
	private static int currentTheme;
	private static int[] allColorPrimary;
	private static int[] allColorAccent;
	private static int[] allColorPrimaryDark;
	private static int[] allColorAccentDark;
	private static SharedPreferencesApplication sharedPreferencesApplication;

	public static int[] getAllColorPrimary() {
		return allColorPrimary;
	}

	private static int[] allThemes = { R.style.AppTheme,
			R.style.AppThemeTwo,
			R.style.AppThemeThree,
			R.style.AppThemeFour,
			R.style.AppThemeFive,
			R.style.AppThemeSix,
			R.style.AppThemeSeven,
			R.style.AppThemeEight,
			R.style.AppThemeNine,
			R.style.AppThemeTen,
			R.style.AppThemeEleven,
			R.style.AppThemeTwelve,
			R.style.AppThemeThirteen,
			R.style.AppThemeFourteen,
			R.style.AppThemeFifteen,
			R.style.AppThemeSixteen
	};

	public static int[] mColorIntValues;


	/**
	 * Every call makes a new preferences wrapper and replaces the static index and all four color
	 * arrays. Edits made with the setters therefore last only until the next call.
	 */
	public static ThemeManager getInstance(Context context) {
		sharedPreferencesApplication = new SharedPreferencesApplication(context);
		currentTheme = sharedPreferencesApplication.getCurrentTheme();
		allColorPrimary = context.getResources().getIntArray(R.array.theme_primary);
		allColorAccent = context.getResources().getIntArray(R.array.theme_accent);

		allColorPrimaryDark = context.getResources().getIntArray(R.array.theme_primary_dark);
		allColorAccentDark = context.getResources().getIntArray(R.array.theme_accent_dark);
		return INSTANCE;
	}

	public void init(){
	}

	public int getColorDividers() {
		// Resolves the id from getColorTextResource against system resources. It then splits that
		// color into channels and joins them back, so the result is the same color with its alpha
		// kept.
		int colorText = Resources.getSystem().getColor(getColorTextResource());
		return Color.argb(Color.alpha(colorText), Color.red(colorText), Color.green(colorText), Color.blue(colorText));
	}

	public int getColorTextResource() {
		// Returns a resource id, not a color value, so callers must resolve it as getColorDividers
		// does.
		return android.R.color.primary_text_dark;

	}


	public int getSecondColorTextResource() {
		return android.R.color.secondary_text_dark;
	}

	public  int getColorAccentResource(){
		// Throws NullPointerException if getInstance hasn't run. It throws
		// ArrayIndexOutOfBoundsException if currentTheme is past this array's end.
		return allColorAccent[currentTheme];
	}

	public  int getColorAccentDarkResource(){
		return allColorAccentDark[currentTheme];
	}

	public  int getColorPrimaryResource(){
		return allColorPrimary[currentTheme];
	}

	public  int getColorPrimaryDarkResource(){
		return allColorPrimaryDark[currentTheme];
	}

	public  int getCurrentThemeResource(){
		return allThemes[currentTheme];
	}




	/**
	 * Example: randInt(1, 6) asks nextInt for 0..5 and returns 1..6. If max is below min, or the
	 * range overflows int, the bound is zero or less and nextInt throws IllegalArgumentException.
	 */
	public int randInt(int min, int max) {

// nextInt is normally exclusive of the top value,
// so add 1 to make it inclusive
		return min + new Random().nextInt((max - min) + 1);

	}


	/**
	 * This setter and the three beside it change only the in-memory entry for the current theme.
	 * Nothing is saved, and the next getInstance call reloads the array.
	 */
	public  void setColorAccentResource(int mColorAccentResource){
		allColorAccent[currentTheme] = mColorAccentResource;
	}

	public  void setColorAccentDarkResource(int mColorAccentDarkResource){
		allColorAccentDark[currentTheme] = mColorAccentDarkResource;
	}

	public  void setColorPrimaryResource(int mColorPrimaryResource){
		allColorPrimary[currentTheme] = mColorPrimaryResource;
	}
	public  void setColorPrimaryDarkResource(int mColorPrimaryDarkResource){
		allColorPrimaryDark[currentTheme] = mColorPrimaryDarkResource;
	}

	public  void setCurrentTheme(int mTheme){
		// Reads the value back, so currentTheme holds whatever the store returns rather than the
		// argument.
		sharedPreferencesApplication.setCurrentTheme(mTheme);
		currentTheme = sharedPreferencesApplication.getCurrentTheme();
	}


	/**
	 * Both this list and getLocale's hold 23 entries in the same order, and index i in one pairs
	 * with index i in the other. An insertion must go into both lists at the same place.
	 */
	public CharSequence[] getLanguage(Context context){
		return new CharSequence[]{
				context.getResources().getString(R.string.automatic),
				context.getResources().getString(R.string.indonesian),
				context.getResources().getString(R.string.malay),
				context.getResources().getString(R.string.czech),
				context.getResources().getString(R.string.danish),
				context.getResources().getString(R.string.deutsch),
				context.getResources().getString(R.string.english),
				context.getResources().getString(R.string.spanish),
				context.getResources().getString(R.string.french),
				context.getResources().getString(R.string.italian),
				context.getResources().getString(R.string.korean), // 10
				context.getResources().getString(R.string.norsk),
				context.getResources().getString(R.string.polish),
				context.getResources().getString(R.string.portuguese),
				context.getResources().getString(R.string.turkish),
				context.getResources().getString(R.string.vietnam),
				context.getResources().getString(R.string.russian),
				context.getResources().getString(R.string.japanese),
				context.getResources().getString(R.string.traditional_chinese),
				context.getResources().getString(R.string.simplified_chinese),
				context.getResources().getString(R.string.greek),
				context.getResources().getString(R.string.thai),
				context.getResources().getString(R.string.bulgarian),
		};
	}

	public CharSequence[] getLocale(){
		return new CharSequence[]{
				"auto", "in", "ms", "cs", "da", "de", "en", "es", "fr", "it", "ko", //10
				"no", "pl", "pt", "tr", "vi", "ru", "ja", "zh-rTW", "zh-rCN", "el","th","bg"  //12
		};
	}

	/**
	 * The zh codes are mapped explicitly because new Locale("zh-rTW") would treat the whole string
	 * as a language. "auto" takes the system's locale, which this method does not change.
	 */
	public void setLocale(Context context) {
		Resources res = context.getResources();
		Configuration conf = res.getConfiguration();

		// Reads the language from a fresh wrapper on the given context, separate from the static
		// one that getInstance made.
		SharedPreferencesApplication sharedPreferencesApplication = new SharedPreferencesApplication(context);

		Locale locale = null;
		if ("zh-rTW".equalsIgnoreCase(sharedPreferencesApplication.getLanguage())) {
			locale = Locale.TRADITIONAL_CHINESE;
		} else if ("zh-rCN".equalsIgnoreCase(sharedPreferencesApplication.getLanguage())) {
			locale = Locale.SIMPLIFIED_CHINESE;
		} else if ("en".equalsIgnoreCase(sharedPreferencesApplication.getLanguage())) {
			locale = Locale.ENGLISH;
		} else if ("auto".equalsIgnoreCase(sharedPreferencesApplication.getLanguage())) {
			locale  = Resources.getSystem().getConfiguration().locale;
		} else {
			// Any other code becomes a language-only Locale; for example, "de" gives German. A
			// null value makes the Locale constructor throw.
			locale = new Locale(sharedPreferencesApplication.getLanguage());
		}

		// Changes the process-wide default, which affects formatting anywhere in the app and not
		// just this context.
		Locale.setDefault(locale);


		// Configuration.setLocale exists from API 17; older versions assign the public field
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			conf.setLocale(locale);
		} else {
			conf.locale = locale;
		}

		// Pushes the changed configuration into this context's resources, so strings loaded
		// afterwards use the new locale. Views already built keep their text.
		res.updateConfiguration(conf, res.getDisplayMetrics());

	}

	public int getCurrentThemeFollowColorPrimary(int colorPrimary){
		// falls back to the current theme when no theme uses this primary color
		int currentTheme = ThemeManager.currentTheme;
		// The first match wins when two themes share a primary color. Example: a color equal to
		// allColorPrimary[3] returns 3.
		for (int i =0 ; i<allColorPrimary.length;i++){
			if (colorPrimary == allColorPrimary[i]){
				currentTheme = i;
				break;
			}
		}
		return currentTheme;
	}

	/**
	 * Reads colorAccent through the context's theme, so the result follows whichever theme that
	 * context has. It returns 0 when the attribute isn't set.
	 */
	public static int getAccentColor(Context context)
	{
		TypedValue typedValue = new TypedValue();

		TypedArray typedArray = context.obtainStyledAttributes(typedValue.data, new int[] { R.attr.colorAccent });
		int color = typedArray.getColor(0, 0);

		typedArray.recycle();

		return color;
	}
	
}
