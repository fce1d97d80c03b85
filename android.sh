# Unpacks the androidx libraries that Maven copied into target/libs onto the class paths (Maven puts
# no AAR there) and makes R and the resource package with Debian's aapt; run by Maven before compiling.
set -e
cd target
rm -rf aar r
mkdir -p aar r classes test-classes/com/android/tools
for lib in libs/main/* libs/test/*; do
    out=classes; [[ $lib == libs/test/* ]] && out=test-classes
    name=$(basename "$lib" .aar)
    if [[ $lib == *.aar ]]; then
        unzip -qo "$lib" -d aar/$name
        for jar in aar/$name/classes.jar aar/$name/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
    else
        unzip -qo "$lib" -d $out
    fi
done
# aapt 1 reads neither the <id name=""/> shorthand nor android:lStar, which API 29's framework lacks.
sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g; /android:lStar/d' aar/*/res/values*/*.xml
packages=$(for dir in aar/*; do [ -s $dir/R.txt ] && grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2; done | paste -sd:)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res $(for dir in aar/*/res; do echo -S $dir; done) -J r --extra-packages $packages -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_merged_assets=$PWD/assets
android_custom_package=com.example.branchmonsterfactorychinaandroid
END
