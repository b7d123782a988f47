/*
 * Collects small extension and top-level helpers for an Android app: null and boolean checks,
 * Gson-based passing of objects through Intent and Bundle extras, string formatting and
 * validation, dp conversion, tinting, view visibility and lambda adapters for Android listener
 * interfaces. The helpers share no state; each call builds what it needs, such as a new Gson
 * instance or a new coroutine scope. Text can pass through three of them in order: prepareForHTML
 * turns markers into HTML tags, toHtml parses those tags into a Spanned, and toAnnotatedString
 * copies the supported spans onto a Compose AnnotatedString.
 */
package com.calsator.android.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.calsator.android.CalsaTorApp
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.text.Normalizer
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.floor

/**
 * True only for exactly one element, so empty and multi-element collections both give false.
 */
fun <T> Collection<T>.isSingleton(): Boolean = size == 1

fun <T> Array<T>.isSingleton(): Boolean = size == 1

/**
 * Each coordinate is truncated toward zero by toInt, so 10.9 lays out at 10, not 11.
 */
fun View.layout(left: Double, top: Double, right: Double, bottom: Double) =
    layout(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

fun View.layout(left: Float, top: Float, right: Float, bottom: Float) =
    layout(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())


fun Boolean?.isTrue() = this == true
/**
 * Maps true to 1 and false to 0; toIntNullable below gives null instead of 0 for false.
 */
fun Boolean.toInt(): Int = if (this) 1 else 0
fun Boolean.toIntNullable(): Int? = if (this) 1 else null

/**
 * Reads the process-wide lifecycle rather than any single activity, so it is true while any
 * activity of the app is at least STARTED (STARTED or RESUMED).
 */
fun isInForeground(): Boolean =
    ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

fun Any?.isNull(): Boolean = this == null
fun Any?.isNotNull(): Boolean = this != null

// The same checks in property and plain-function form, as several callers write them.
val Any?.isNull: Boolean @JvmName("isNullProperty") get() = this == null
val Any?.isNotNull: Boolean @JvmName("isNotNullProperty") get() = this != null
val Boolean?.isTrue: Boolean @JvmName("isTrueProperty") get() = this == true
val <T> Collection<T>.isSingleton: Boolean @JvmName("isSingletonCollection") get() = size == 1
val <T> Array<T>.isSingleton: Boolean @JvmName("isSingletonArray") get() = size == 1
@JvmName("isNullValue") fun isNull(value: Any?): Boolean = value == null
@JvmName("isNotNullValue") fun isNotNull(value: Any?): Boolean = value != null

/**
 * Expects a JSON array of strings such as ["a","b"]; malformed JSON or any other exception thrown
 * while parsing or converting yields null rather than an empty list.
 */
fun String.parseToList(): List<String>? {
    return try {
        Gson().fromJson(this, Array<String>::class.java).toList()
    } catch (e: Exception) {
        null
    }
}

/**
 * ViewModelProvider scoped to this activity returns the same instance for the same class on later
 * calls, so the ViewModel survives configuration changes of this owner.
 */
inline fun <reified T : ViewModel> FragmentActivity.getViewModel(): T =
    ViewModelProvider(this).get(T::class.java)

inline fun <reified T : ViewModel> Fragment.getViewModel(): T =
    ViewModelProvider(this).get(T::class.java)

const val RESOURCE_TYPE_DRAWABLE = "drawable"
const val RESOURCE_TYPE_STRING = "string"

/**
 * getApplication casts to CalsaTorApp, so these three helpers require the application class to be
 * CalsaTorApp.
 */
fun AndroidViewModel.getString(@StringRes stringRes: Int): String =
    getApplication<CalsaTorApp>().getString(stringRes)

fun AndroidViewModel.getColor(@ColorRes colorRes: Int): Int =
    getApplication<CalsaTorApp>().color(colorRes)

fun AndroidViewModel.getDrawable(@DrawableRes drawableRes: Int): Drawable? =
    getApplication<CalsaTorApp>().drawable(drawableRes)

/**
 * The object travels as a JSON string extra; read it back with tryToGet or get, passing the same
 * class so Gson can rebuild it.
 */
fun Intent.putExtraObj(name: String, obj: Any) {
    putExtra(name, Gson().toJson(obj))
}

fun Bundle.putAny(name: String, obj: Any) {
    putString(name, Gson().toJson(obj))
}

/**
 * Returns null when the extra is absent; get below skips the hasExtra check and parses whatever
 * getStringExtra returns.
 */
fun <T> Intent.tryToGet(name: String, type: Class<T>): T? {
    return if (hasExtra(name)) {
        Gson().fromJson(getStringExtra(name), type)
    } else null
}

fun <T> Intent.get(name: String, type: Class<T>): T = Gson().fromJson(getStringExtra(name), type)

private const val REPLACE_SIZE_INDICATOR = "[B]"
private const val REPLACE_SIZE_END_INDICATOR = "[/B]"

// Turns [B]...[/B] markers into bold HTML tags and line breaks into <br>
fun String.prepareForHTML(upgradeSize: Boolean): String {
    // With upgradeSize the bold text is also wrapped in big, e.g. "Hi [B]you[/B]\nok" becomes "Hi
    // <b><big>you</big></b><br>ok", while false gives "Hi <b>you</b><br>ok".
    val b = if (upgradeSize) "<b><big>" else "<b>"
    val bEnd = if (upgradeSize) "</big></b>" else "</b>"
    return this.replace(REPLACE_SIZE_INDICATOR, b)
        .replace(REPLACE_SIZE_END_INDICATOR, bEnd)
        .replace("\n", "<br>")

}

fun String.isValidEmail(): Boolean {
    // The input is trimmed first, so surrounding spaces do not fail the check, and matches()
    // requires the whole trimmed string to fit the pattern.
    return Patterns.EMAIL_ADDRESS.matcher(this.trim()).matches()
}

fun String.isValidPhoneNumber(): Boolean {
    return Patterns.PHONE.matcher(this.trim()).matches()
}

/**
 * Copies the plain text first and then lays each recognised span over the same start and end
 * range; spans of other types, such as size spans from a big tag, are dropped.
 */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {

    append(this@toAnnotatedString.toString())

    (getSpans(0, this@toAnnotatedString.length, Any::class.java)).forEach {
        val start = this@toAnnotatedString.getSpanStart(it)
        val end = this@toAnnotatedString.getSpanEnd(it)
        when (it) {
            is StyleSpan -> {
                // StyleSpan with Typeface.NORMAL matches none of these branches and adds no style.
                when (it.style) {
                    Typeface.BOLD -> addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        start = start,
                        end = end
                    )
                    Typeface.BOLD_ITALIC -> addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic
                        ),
                        start = start,
                        end = end
                    )
                    Typeface.ITALIC -> {
                        addStyle(
                            SpanStyle(
                                fontStyle = FontStyle.Italic
                            ),
                            start = start,
                            end = end
                        )
                    }
                }

            }
            is UnderlineSpan -> {
                addStyle(
                    SpanStyle(
                        textDecoration = TextDecoration.Underline
                    ),
                    start = start,
                    end = end
                )
            }
            is ForegroundColorSpan -> {
                addStyle(
                    SpanStyle(
                        color = Color(it.foregroundColor)
                    ),
                    start = start,
                    end = end
                )
            }
        }
    }

}

fun Double.getStringValue(): String {
    // Whole numbers drop the fraction: 7.0 gives "7", while 7.36 gives "7.4" through the
    // one-decimal format, which uses the default locale's decimal separator.
    return if (this == floor(this)) {
        "${this.toInt()}"
    } else {
        String.format("%.1f", this)
    }
}

fun Int.scoreIfZero(): String {
    // Zero is shown as "-", any other value as its digits, so 5 gives "5" and -3 gives "-3".
    return if (this == 0) "-" else "${this}"
}

fun convertPxToDP(px: Int, displayMetrics: DisplayMetrics): Int {
    return convertPxToDP(px.toFloat(), displayMetrics)
}

/**
 * Delegates to the Float overload, which multiplies by the screen density and truncates, e.g. 16
 * dp at density 2.0 gives 32 px.
 */
fun convertDPtoPx(dp: Int, displayMetrics: DisplayMetrics): Int {
    return convertDPtoPx(dp.toFloat(), displayMetrics)
}

fun convertPxToDP(px: Float, displayMetrics: DisplayMetrics): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        px,
        displayMetrics
    ).toInt()
}

fun convertDPtoPx(dp: Float, displayMetrics: DisplayMetrics): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        displayMetrics
    ).toInt()
}

/**
 * Any corner left out keeps radius 0, so only the named corners are rounded.
 */
fun GradientDrawable.setCornerRadius(
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f
) {
    // setCornerRadii takes eight values, an x and y radius per corner, in the order top-left,
    // top-right, bottom-right, bottom-left, so each radius is written twice to keep corners
    // circular.
    setCornerRadii(
        floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
    )
}

fun Drawable.setColor(color: Int) {
    // SRC_IN keeps the drawable's alpha shape and replaces its colour, so transparent areas stay
    // transparent.
    colorFilter =
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            color,
            BlendModeCompat.SRC_IN
        )
}

inline fun <T> Array<T>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

inline fun <T> Array<T>.isEqualTo(array: Array<T>): Boolean {
    // The same instance is equal without a scan; otherwise sizes must match, and then elements are
    // compared pairwise with equals in index order.
    if (this === array) return true
    if (this.size != array.size) return false
    for (i in this.indices) if (this[i] != array[i]) return false
    return true
}

inline fun <T> List<T>.isEqualTo(list: List<T>): Boolean {
    if (this === list) return true
    if (this.size != list.size) return false
    this.forEachIndexed { i, item -> if (item != list[i]) return false }
    return true
}

fun ImageView.setTintColorRes(@ColorRes colorRes: Int) {
    // Applies the tint through ImageViewCompat so it also takes effect on platform versions
    // without native image tint support.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.color(colorRes)))
}

fun ImageView.setTintColor(@ColorInt color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/**
 * Uses the view's current width and height, so the view must already be laid out; createBitmap
 * rejects a zero width or height.
 */
fun View.convertToBitmap(@ColorRes backgroundColorRes: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The background colour is painted before the view draws itself, so transparent parts of the
    // view show that colour in the bitmap.
    canvas.drawColor(context.color(backgroundColorRes))
    draw(canvas)
    return bitmap
}

fun String.capitalizeFirstLetter(): String {
    // Requires a non-empty string because it reads the first character by substring; only that
    // character is uppercased, with Locale.ROOT so the result does not depend on the device
    // language.
    return this.substring(0, 1).uppercase(Locale.ROOT) + this.substring(1)
}

fun String.deAccent(): String {
    // NFD splits an accented letter into its base letter and a combining mark, and the pattern
    // then removes the marks, so "café" becomes "cafe".
    val nfdNormalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    return pattern.matcher(nfdNormalizedString).replaceAll("")
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * Each call adds another watcher, and any text change clears the layout's error; with no editText
 * nothing is added and the call returns null.
 */
fun TextInputLayout.clearErrorOnNewText() =
    editText?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            error = null
        }
    })

fun TextInputLayout.hasTheFocus(): Boolean = editText?.hasFocus().isTrue()
/**
 * Blank text such as spaces counts as no text, and a missing editText also gives false.
 */
fun TextInputLayout.hasText(): Boolean = editText?.text?.isNullOrBlank()?.not() ?: false

fun <R> String?.doIfValid(block: (String) -> R) {
    // Skips null and empty strings only, so a blank string like " " still runs the block.
    if (this.isNullOrEmpty().not()) {
        block(this!!)
    }
}

fun String.firstChars(numberOfChars: Int): String {
    // Returns the first numberOfChars characters or the whole string when it is shorter, e.g.
    // "hello" with 3 gives "hel" and "hi" with 3 gives "hi".
    return if (this.length >= numberOfChars) {
        this.substring(0, numberOfChars)
    } else {
        this
    }
}

fun ViewGroup.inflate(layoutRest: Int): View =
    LayoutInflater.from(context).inflate(layoutRest, this, false)

fun String.toHtml(): Spanned {
    // From API 24 the two-argument form is used with legacy mode; older versions fall back to the
    // single-argument call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

fun View.setTouchListener(onTouch: () -> Unit) {
    // Only ACTION_UP runs onTouch and consumes the event; every other action calls performClick
    // and returns false, leaving the event unconsumed.
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                onTouch()
                return@setOnTouchListener true
            }
            else -> {
                view.performClick()
            }
        }
        return@setOnTouchListener false
    }
}

fun View.getParentActivity(): AppCompatActivity? {
    var context = this.context
    // Walks down the chain of wrapped contexts through baseContext until an AppCompatActivity
    // turns up; reaching a context that is not a ContextWrapper ends the walk with null.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = (context).baseContext
    }
    return null
}

fun <T> MutableList<T>.replaceAt(index: Int, item: T) {
    // The index must lie in 0 until size; after removal, add inserts at the same index, so the new
    // item takes the old item's place and the other elements keep their positions.
    removeAt(index)
    add(index, item)
}

fun <T> MutableCollection<T>.replaceAll(vararg items: T) {
    clear()
    addAll(items)
}

fun <T> MutableCollection<T>.replaceAll(items: List<T>) {
    clear()
    addAll(items)
}

fun <T> MutableCollection<T>.addAll(vararg items: T) {
    for (element in items) {
        add(element)
    }
}

/**
 * Any text that does not parse as an Int, such as "12a" or a value beyond Int range, yields 0
 * rather than an exception.
 */
fun String.toSafeInt(): Int {
    return try {
        this.toInt()
    } catch (e: Exception) {
        0
    }
}

fun Date.isSameDayAsDate(otherDate: Date): Boolean {
    // Both dates are read in the default time zone of Calendar.getInstance, and day of year plus
    // year must both match, so the same day of year in different years is false.
    val thisD = Calendar.getInstance().apply { time = this@isSameDayAsDate }
    val otherD = Calendar.getInstance().apply { time = otherDate }
    return (thisD[Calendar.DAY_OF_YEAR] == otherD[Calendar.DAY_OF_YEAR]
            && thisD[Calendar.YEAR] == otherD[Calendar.YEAR])
}

fun ViewPropertyAnimator.setListener(
    animationStart: (Animator) -> Unit = {},
    animationRepeat: (Animator) -> Unit = {},
    animationCancel: (Animator) -> Unit = {},
    animationEnd: (Animator) -> Unit = {}
): ViewPropertyAnimator {
    // A ViewPropertyAnimator keeps one listener, so this replaces any earlier one; returning this
    // lets the call sit inside an animate() chain.
    setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            animationStart(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            animationEnd(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            animationRepeat(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            animationCancel(animation)
        }

    })

    return this
}

fun ViewPager.addPageListener(
    onPageScrollStateChange: (Int) -> Unit = {},
    onPageScroll: (Int, Float, Int) -> Unit = { _, _, _ -> },
    onPageSelect: (Int) -> Unit = {}
) {

    // Each call registers another listener; unused callbacks default to no-ops, so callers pass
    // only what they need by name.
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChange(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onPageScroll(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            onPageSelect(position)
        }

    })

}

fun RecyclerView.addScrollListener(
    onScroll: (RecyclerView, Int, Int) -> Unit = { _, _, _ -> },
    onScrollStateChange: (RecyclerView, Int) -> Unit = { _, _ -> }
) {
    // Adds a listener rather than replacing one, so repeated calls stack their callbacks.
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            onScrollStateChange(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScroll(recyclerView, dx, dy)
        }
    })
}

fun TextView.addTextListener(
    afterText: (Editable?) -> Unit = {},
    beforeText: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    textChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }
) {
    // Lambda parameters follow the order of the TextWatcher callbacks, so pass them by name
    // because the declaration order differs.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeText(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            textChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            afterText(s)
        }

    })

}

fun doOnMainThread(f: () -> Unit) {
    // Each call builds a new scope that no lifecycle cancels, so the block runs even if its caller
    // has gone; launching on Dispatchers.Main posts the block to the main thread instead of
    // running it inline.
    CoroutineScope(SupervisorJob() + Dispatchers.Main).launch(Dispatchers.Main) {
        f.invoke()
    }
}

fun doInBackground(f: () -> Unit) {
    // The launch context Dispatchers.IO overrides the scope's Main dispatcher, so the block runs
    // on an IO thread.
    CoroutineScope(SupervisorJob() + Dispatchers.Main).launch(Dispatchers.IO) {
        f.invoke()
    }
}

fun Animation.setListener(
    animationRepeat: (Animation?) -> Unit = {},
    animationEnd: (Animation?) -> Unit = {},
    animationStart: (Animation?) -> Unit = {}
) {
    // An Animation holds a single listener, so this replaces any earlier one; the parameter order
    // differs from callback order, so name the arguments.
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            animationStart(animation)
        }

        override fun onAnimationEnd(animation: Animation?) {
            animationEnd(animation)
        }

        override fun onAnimationRepeat(animation: Animation?) {
            animationRepeat(animation)
        }
    })
}

/**
 * Fits listeners that must return a Boolean to mark an event handled: the block runs, and true is
 * always returned.
 */
fun consume(f: () -> Unit): Boolean {
    f()
    return true
}
