#!/bin/sh
# Android build steps for Maven; exec-maven-plugin runs this in generate-sources, from the project dir,
# after maven-dependency-plugin copied the AAR/apklib files to target/libs (main) and target/test-libs (test).
set -eu
command -v aapt >/dev/null || { echo "android.sh: run apt-get update && apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=target X=target/exploded G=target/generated-sources/android
rm -rf $X $G && mkdir -p $X $G $T/classes $T/test-classes/com/android/tools src/main/assets
RES="-S src/main/res" PKGS=""
for f in $T/libs/* $T/test-libs/*; do
  d=$X/${f##*/} && unzip -qo "$f" -d "$d"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case $f in $T/test-libs/*) out=$T/test-classes ;; *) out=$T/classes; [ ! -d "$d/res" ] || RES="$RES -S $d/res" ;; esac
  if [ -d "$d/src" ]; then   # apklib: Java sources compiled with the app (its libs/ holds an old support-v4: left out)
    cp -r "$d/src/." $G/ && PKGS="$PKGS $pkg"
  else                       # aar: classes.jar and libs/*.jar onto the class path; an R class if its code uses one
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $out; done
    if unzip -p "$d/classes.jar" | grep -qa "$(echo $pkg | tr . /)/R\\$"; then PKGS="$PKGS $pkg"; fi
  fi
done
# viewpagerindicator's private IcsLinearLayout.hasDividerBeforeChildAt clashes with a protected method of
# android-all's LinearLayout (hidden in the SDK's android.jar): rename it, so it stays a private helper.
sed -i 's/hasDividerBeforeChildAt/vpiHasDividerBeforeChildAt/g' $G/com/viewpagerindicator/IcsLinearLayout.java
# R.java for the app and each library package; compiled resources, manifest and assets into one .ap_ file
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/app.ap_ \
  --extra-packages "$(echo $PKGS | tr ' ' :)"
# Robolectric 4.18.1 reads this file from the test class path; in binary mode the .ap_ is all it needs
echo "android_resource_apk=$PWD/$T/app.ap_" > $T/test-classes/com/android/tools/test_config.properties
