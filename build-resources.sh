#!/bin/bash
# Maven resolves the AARs but puts none on a class path. Each AAR is unpacked and its classes.jar
# goes to target/classes, or to target/test-classes for those that only the tests bring. aapt then
# makes R.java and the resource apk that Robolectric loads. $1 is the framework-res.apk to link
# against.
set -e
aars=target/aars
mkdir -p target/classes target/test-classes target/generated-sources/aapt
res=(-S src/main/res)
packages=()
for aar in "$aars"/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=target/test-classes
    [ -f "$aars/main/$name.aar" ] && out=target/classes
    mkdir -p "$aars/$name"
    (cd "$aars/$name" && jar xf "../test/$name.aar")
    [ -f "$aars/$name/classes.jar" ] && (cd "$out" && jar xf "../aars/$name/classes.jar")
    [ "$out" = target/classes ] || continue
    [ -d "$aars/$name/res" ] && res+=(-S "$aars/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$name/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$1" -J target/generated-sources/aapt -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
