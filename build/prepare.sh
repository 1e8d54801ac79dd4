#!/usr/bin/env bash
# Called by pom.xml before compiling: unpacks each AAR's classes.jar (androidx.test ones, which
# Robolectric brings, into test-classes), then lets Debian's aapt make R.java and the resource table.
# Arguments: the AAR folder, the R.java folder, the support library version, framework-res.apk.
set -e
aars=$1 gen=$2 support=$3 framework=$4
mkdir -p target/classes target/test-classes "$gen"
for a in "$aars"/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  case $(basename "$a") in androidx.test*) out=target/test-classes ;; *) out=target/classes ;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res \
  -S "$aars/com.android.support.support-compat-$support/res" \
  -S "$aars/com.android.support.coordinatorlayout-$support/res" \
  --extra-packages android.support.compat:android.support.coordinatorlayout \
  -I "$framework" -F target/resources.ap_
