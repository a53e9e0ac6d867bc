# Unpacks the AARs into target/classes, makes and compiles R.
set -e; cd target; mkdir -p classes r x; S=; P=
for f in dependency/*.aar; do d=x/$(basename $f .aar); unzip -qo $f -d $d
 [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
 P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
 [ ! -d $d/res ] || { sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml 2>/dev/null || :; S="$S -S $d/res"; }
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -J r -F res.apk -M ../src/main/AndroidManifest.xml \
 -S ../src/main/res $S -I /usr/share/android-framework-res/framework-res.apk
javac -d classes $(find r -name R.java)
. ../stubs/synthetic.sh
