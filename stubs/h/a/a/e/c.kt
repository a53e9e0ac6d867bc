// Stand-in for the reactive library's consumer.
package h.a.a.e

interface c<T> {
    fun a(value: T)
}
