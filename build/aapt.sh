#!/usr/bin/env bash
# Unpacks the support-library AARs (classes onto the class paths, res/ for aapt) and runs Debian's
# aapt once: R.java for the app and the AAR packages, and the resource package Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
rdir=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$target/android" "$rdir"
res_args=(-S "$base/src/main/res")
for kind in main test; do
  out=$target/classes; [ "$kind" = test ] && out=$target/test-classes
  for aar in "$target/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
      res_args+=(-S "$dir/res")
    fi
  done
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" -A "$base/src/main/assets" \
  --custom-package com.fx.app.jikem \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout \
  -J "$rdir" -F "$target/android/resources.ap_"
