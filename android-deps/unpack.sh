#!/usr/bin/env bash
# Build step of android-deps: puts the classes of the AARs and jars that Maven copied to target/deps
# into target/classes, then links the AARs' resources with Debian's aapt against the manifest given
# as $1: their R classes go to target/classes and the resource package to target/res.apk.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar gen && mkdir -p aar gen classes
res=() pkgs=()
for f in deps/*.jar; do unzip -qo "$f" -d classes -x 'META-INF/MANIFEST.MF' 2> /dev/null; done
for f in deps/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d classes -x 'META-INF/MANIFEST.MF' 2> /dev/null; fi
    done
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    if [ -d "$d/res" ]; then
        # aapt wants <item name="x" type="id"/> where some AARs write <id name="x"/>, and Debian's
        # framework resources (API 29) lack android:lStar (API 31).
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' \
            -e '/<attr name="android:lStar"\/>/d' {} +
        res+=(-S "$d/res")
    fi
done
aapt package -f --auto-add-overlay --non-constant-id -m -M "$1" -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -J gen -F res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -d classes $(find gen -name R.java)
