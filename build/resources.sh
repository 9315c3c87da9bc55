#!/bin/bash
# Unpacks the AndroidX and Material AARs, makes R with Debian's aapt and compiles it.
# Maven runs it before the Kotlin and Java steps, with the build directory as $1.
set -e
t=$1
stamp=$t/r.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml build -newer $stamp)" ]; then exit 0; fi
rm -rf $t/aar-x $t/r
mkdir -p $t/classes $t/r
res=""
packages=""
# the app's resources first, then material, then appcompat, then the rest
for a in $t/aar/material-*.aar $t/aar/appcompat-1*.aar $(ls $t/aar/*.aar | grep -v -e /material- -e /appcompat-1); do
  d=$t/aar-x/$(basename $a .aar)
  mkdir -p $d && unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $t/classes; fi
  if [ -d $d/res ]; then
    # what Debian's aapt1 refuses in these folders
    find $d/res -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
    if [[ $d == */material-* ]]; then find $d/res -path '*layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +; fi
    res="$res -S $d/res"
  fi
  if [ -s $d/R.txt ]; then packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
done
aapt package -f -m --non-constant-id --auto-add-overlay -J $t/r -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ --extra-packages ${packages#:}
javac -nowarn -d $t/classes $(find $t/r -name R.java)
touch $stamp
