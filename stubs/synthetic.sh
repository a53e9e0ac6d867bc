# Stand-in for kotlin-android-extensions: kotlinx.android.synthetic.main.<layout>, a property per view id.
mkdir -p syn
for f in ../src/main/res/layout/activity_*.xml; do n=$(basename $f .xml)
 { printf 'package kotlinx.android.synthetic.main.%s\nimport android.widget.*\n' $n
   sed -n 's/.*<\([A-Za-z.]*\) android:id="@+id\/\(\w*\)".*/val android.app.Activity.\2: \1 get() = requireViewById(com.norvilix.R.id.\2)/p' $f
 } > syn/$n.kt
done
