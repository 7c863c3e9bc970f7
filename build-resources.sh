#!/bin/sh
# Unpacks the aar libraries, makes R and the resource package with aapt, and writes the test config
# that tells Robolectric where the manifest and the resources are. Called by the build at generate-sources.
# $1: the build directory; $2: the framework resources that aapt links against.
set -e
B="$1"
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"
RES=""
PKGS=""
for a in "$B"/aar/*.aar; do
	d="${a%.aar}"
	rm -rf "$d"
	mkdir -p "$d"
	unzip -qo "$a" -d "$d"
	if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$B/classes"; fi
	if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
	p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
	if [ -n "$p" ]; then PKGS="$PKGS:$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
	--extra-packages "${PKGS#:}" -A src/main/assets -I "$2" \
	-J "$B/generated-sources/r" -F "$B/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.bratadex.Home\n' \
	"$PWD/src/main/AndroidManifest.xml" "$B/resources.ap_" > "$B/test-classes/com/android/tools/test_config.properties"
