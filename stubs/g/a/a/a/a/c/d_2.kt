// Stand-in for the list adapter library's click listener.
package g.a.a.a.a.c

fun interface d_2 {
    fun a(adapter: g.a.a.a.a.a<*, *>, view: android.view.View, position: Int)
}
