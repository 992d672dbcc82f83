#!/usr/bin/env bash
# Resource step of the Maven build: puts the unpacked AARs' classes on the classpath (target/classes),
# runs Debian's aapt over the app's and the libraries' resources to make R and resources.ap_, and
# writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
aars=$target/aars
classes=$target/classes
libres=$target/lib-res
gen=$target/generated-sources/r
mkdir -p "$classes" "$gen" "$target/tmp"
rm -rf "$libres"
mkdir -p "$libres"

packages=()
resdirs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  # the first copy of a class stays: androidx.media before the support library's same-named classes
  [ -s "$dir/classes.jar" ] && { unzip -qqn "$dir/classes.jar" -d "$classes" || true; }
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqn "$jar" -d "$classes" || true; }
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  # the support library's resources repeat androidx's: only its classes are used
  if [[ $pkg != android.support.* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$libres/$name"
    # what Android 10's aapt does not read in newer library resources
    find "$libres/$name" -path '*/values*' -name '*.xml' -exec perl -pi \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;' \
      -e 's#<attr\s+format="[^"]*"\s+(name="android:)#<attr $1#g; s#(<attr\s+name="android:[^"]*")\s+format="[^"]*"#$1#g' {} +
    find "$libres/$name" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$libres/$name")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --custom-package ru.peltetra --extra-packages "$extra" \
  -F "$target/resources.ap_"

# AARs that only the tests use (Robolectric's androidx.test): their classes go to target/test-libs,
# which surefire adds to the test classpath
mkdir -p "$target/test-libs"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aars/$(basename "$aar")" ] && continue
  dir=$target/aar/$(basename "$aar" .aar)
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  unzip -qqo "$dir/classes.jar" -d "$target/test-libs" || true
done

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=ru.peltetra
EOF
