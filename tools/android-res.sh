#!/bin/bash
# What the Android Gradle plugin would do before javac, for a Maven build tested under Robolectric.
# Needs Debian's aapt (apt-get install -y aapt).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target; A=$T/aar; FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/generated-sources/r"; mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/assets"
# unpack each AAR (copied by maven-dependency-plugin); their classes go where kotlinc, javac and surefire all look
U=$T/aar-unpacked; rm -rf "$U"
for f in "$A"/*.aar; do
  d=$U/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
done
# aapt (v1) reads the aapt2-era resources of newer AARs after three rewrites: <id name=x/> -> <item type=id>,
# no format= on android: attributes re-declared in a <declare-styleable>, and @id/ -> @+id/ in layouts (forward references)
find "$U" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
find "$U" -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
# Debian's framework-res.apk is API 29: drop the AARs' resource folders for newer APIs and the android:lStar attribute
find "$U" -path '*/res/*' -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -prune -exec rm -rf {} +
grep -rl 'android:lStar' "$U" --include='*.xml' | xargs -r sed -i -e 's# android:lStar="[^"]*"##g' -e '/<attr name="android:lStar"/d'
# aapt (v1) knows no <macro>: inline each @macro/x reference with its value, then drop the macros
python3 - "$U" <<'PY'
import glob, re, sys
for f in glob.glob(sys.argv[1] + '/*/res/values/values.xml'):
    t = open(f).read()
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
    if not macros: continue
    for g in glob.glob(f.rsplit('/res/', 1)[0] + '/res/**/*.xml', recursive=True):
        s = open(g).read(); n = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', n)
        if n != s: open(g, 'w').write(n)
PY
# one aapt run: app res first (wins), then each AAR's res; R.java for the app and for every library package
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
res=(-S "${RES_DIR:-src/main/res}"); pkgs=(); support=()
for d in "$U"/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  # the android.support AARs (AHBottomNavigation 2.2.0 needs their classes) read an R of the merged table, under their
  # package; their values clash with androidx's and stay out, their files (drawables, layouts) come last
  case "$p" in android.support.*) pkgs+=("$p"); [ -d "$d/res" ] && rm -rf "$d"/res/values* && support+=(-S "$d/res"); continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${support[@]}" \
  -I "$FRAMEWORK" -A src/main/assets -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, dropped above: it reads app:lStar's slot instead
grep -rlZ 'ColorStateListItem_lStar = ' "$T/generated-sources/r" | xargs -0 -r sed -i -E \
  's#^( *)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'
# Robolectric finds the app's resources through this file on the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
PROPS
