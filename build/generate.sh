#!/bin/bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path, makes R
# with Debian's aapt for the app, every library and the UI kit, the resource APK that Robolectric
# loads, and BuildConfig.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r/com/zalriro/squashspark
res=() pkgs=com.zalriro.uikit
for f in $T/aar/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  out=classes
  case $d in *androidx.test.*) out=test-classes; mkdir -p $T/$out;; esac
  [ -f "$d/classes.jar" ] && (cd $T/$out && unzip -qo "../../$d/classes.jar")
  [ $out = classes ] || continue
  # androidx core repeats support-compat's attributes in another format: its R comes from those.
  [ -d "$d/res" ] && [ "$d" != $T/aar/androidx.core.core ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$pkgs" -F $T/squashspark.ap_
cat > $T/generated-sources/r/com/zalriro/squashspark/BuildConfig.java <<JAVA
package com.zalriro.squashspark;

public final class BuildConfig {
  public static final String BUILD_TYPE = "${1:-debug}";
}
JAVA
