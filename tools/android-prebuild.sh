#!/usr/bin/env bash
# Android pre-build step for the Maven + Robolectric build (no Android SDK, no Gradle).
#   usage: android-prebuild.sh BASEDIR BUILD_DIR
#  1. explodes each AAR copied by maven-dependency-plugin and unpacks its classes.jar into
#     target/classes (test-scope AARs into target/test-classes), so javac and surefire see them;
#  2. runs one aapt over src/main/res + every AAR's res/ -> R.java for the app package, every
#     library package and EXTRA_R_PACKAGES, and target/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric;
#  4. compiles stubs/sun/misc (patched into jdk.unsupported) into target/patch.
set -euo pipefail
base=$(cd "$1" && pwd); out=$2
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

explode() { # scope classes-dir
  mkdir -p "$2"
  for aar in "$out/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
explode main "$out/classes"
explode test "$out/test-classes"

res_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
pkgs=()
for d in "$out"/aar/main/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
pkgs+=(${EXTRA_R_PACKAGES:+${EXTRA_R_PACKAGES//:/ }})
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd: -)

echo "$extra" > "$out/r-packages.txt"
gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
"$aapt" package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"

find "$gen" -name Manifest.java -delete   # permission constants only; the app keeps its own Manifest.java
cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$(pkg_of "$manifest")
PROPS

mkdir -p "$out/patch"
javac --patch-module jdk.unsupported="$base/stubs" -d "$out/patch" "$base/stubs/sun/misc/BASE64Encoder.java"
