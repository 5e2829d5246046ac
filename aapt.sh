#!/usr/bin/env bash
# Build step (called by Maven): unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path (test-scope ones in target/test-aar-classes, which surefire adds) and
# compiles all resources with Debian's aapt into R and target/resources.ap_ (which Robolectric
# loads).
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
rm -rf target/aar/unpacked
res=() packages=()
for scope in main test; do
    classes=target/classes; [ $scope = test ] && classes=target/test-aar-classes
    mkdir -p $classes
    for aar in target/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        [ $scope = test ] && [ -e "target/aar/main/$(basename "$aar")" ] && continue
        dir=target/aar/unpacked/$scope/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            # This aapt refuses <id name="x"/> in values XML; it takes the older form.
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" --extra-packages "$extra" \
    -J target/generated-sources/r -F target/resources.ap_
