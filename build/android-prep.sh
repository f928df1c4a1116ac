#!/usr/bin/env bash
# Android build steps Maven has no plugin for; run by exec-maven-plugin in generate-sources.
#  1. unzip each AAR copied by dependency:copy-dependencies into target/aars/<name>/
#  2. classes.jar (+ libs/*.jar) of compile AARs -> target/classes, of test AARs -> target/test-classes
#  3. Debian aapt: R.java for the app package and every AAR package (--extra-packages),
#     plus target/robolectric/resources.ap_ (binary manifest + resources.arsc + res/) for Robolectric
set -euo pipefail
BASE=${1:-.}
APP_PKG=${2:-com.example.x}
EXTRA_PKGS_ADD=${3:-}               # extra R packages the code imports, colon-separated
cd "$BASE"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

stamp=$T/aars/.stamp
if [ ! -f "$stamp" ] || [ -n "$(find $T/aar-files -newer "$stamp" -name '*.aar' | head -1)" ]; then
  rm -rf $T/aars; mkdir -p $T/aars $T/classes $T/test-classes
  for scope in compile test; do
    [ -d $T/aar-files/$scope ] || continue
    for f in $T/aar-files/$scope/*.aar; do
      n=$(basename "$f" .aar); d=$T/aars/$scope/$n
      mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      out=$T/classes; [ $scope = test ] && out=$T/test-classes
      [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
    done
  done
  touch "$stamp"
fi

# resource dirs: app first (highest priority), then the AARs
RES=(-S src/main/res)
PKGS=()
for d in $T/aars/compile/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an AAR whose R.txt is empty has no resources, so its code uses no R of its own
  # com.android.databinding.library keeps the first commit's R.java
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ "$p" != com.android.databinding.library ] && [ -s "$d/R.txt" ] && PKGS+=("$p")
done
[ -n "$EXTRA_PKGS_ADD" ] && PKGS+=(${EXTRA_PKGS_ADD//:/ })
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)

rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/robolectric
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J $T/generated-sources/r \
  -F $T/robolectric/resources.ap_
echo "android-prep: $(ls $T/aars/compile | wc -l) AARs, R for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | wc -l) packages"
