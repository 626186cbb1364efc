#!/usr/bin/env bash
# Unpacks every AAR that copy-dependencies put in $1/aars: each into $1/aar/<name>/, its
# classes.jar and libs/*.jar into $1/classes, but androidx.*'s into $1/runtime-classes: only
# utilcode and Robolectric load those, at run time, and on the compile class path androidx's
# Fragment would take the synthetic view properties away from the support library's. Writes $1/aar/res-dirs (one res folder a line) and
# $1/aar/packages (the libraries' packages joined by ':') for the app's aapt step.
set -euo pipefail
target=$1
mkdir -p "$target/aar" "$target/classes" "$target/runtime-classes"
: > "$target/aar/res-dirs"
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  classes=$target/classes
  [[ $name == androidx.* ]] && classes=$target/runtime-classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  # androidx.* repeat the support library's resources (aapt refuses the twins); their packages
  # still get an R, made from the support library's.
  if [[ $name != androidx.* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    echo "$dir/res" >> "$target/aar/res-dirs"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
printf '%s\n' "${packages[@]}" | sort -u | paste -sd: > "$target/aar/packages"
