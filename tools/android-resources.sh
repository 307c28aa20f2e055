#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, merges their classes.jar
# into target/classes, and runs aapt once to make R for the app, for every AAR package and for
# the app's other packages that import an R, plus the resource package Robolectric reads.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aar"
mkdir -p "$target/classes" "$target/generated-sources/r"
res_args=(-S "$base/src/main/res")
packages="com.android.common.filegadget:com.android.common.promote"
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$aars/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir"
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$target/classes/.aar-$name" ]; then
    unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
    touch "$target/classes/.aar-$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  if [ -n "$pkg" ] && [ -d "$dir/res" ]; then
    packages="$packages:$pkg"
  fi
done
rm -rf "$target/r-new" && mkdir -p "$target/r-new"
aapt package -f -m --auto-add-overlay \
  -J "$target/r-new" \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
# An R.java is replaced only when its text changed, so an unchanged tree is not compiled again.
(cd "$target/r-new" && find . -name R.java) | while read -r f; do
  mkdir -p "$(dirname "$target/generated-sources/r/$f")"
  cmp -s "$target/r-new/$f" "$target/generated-sources/r/$f" || cp "$target/r-new/$f" "$target/generated-sources/r/$f"
done
