// Stand-in for the UI library's keyboard helper.
package g.d.a.o

import android.view.View
import android.view.inputmethod.InputMethodManager

object g_2 {
    fun a(view: View) = view.context.getSystemService(InputMethodManager::class.java)!!
        .hideSoftInputFromWindow(view.windowToken, 0)
}
