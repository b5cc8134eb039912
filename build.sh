#!/bin/sh -e
# Builds the app (Capacitor from npm, libraries from Maven, aapt) and starts it under Robolectric.
mkdir -p build/aar build/gen build/classes/com/android/tools
cd build
[ -d package ] || tar xzf "$(npm pack -s @capacitor/android@3.9.0)"
c=package/capacitor/src/main
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
while read g a v t; do echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-jar}</type></dependency>"; done <<E
androidx.appcompat appcompat 1.4.2 aar
androidx.coordinatorlayout coordinatorlayout 1.2.0 aar
org.apache.cordova framework 10.1.1 aar
org.robolectric android-all 14-robolectric-10818077
org.robolectric robolectric 4.18.1
junit junit 4.13.2
E
echo '</dependencies></project>'; } > pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
res= cp= p=
for f in lib/*.aar; do
  d=aar/$(basename $f .aar); unzip -qo $f -d $d
  [ -d $d/res ] && res="$res -S $d/res" && find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml) cp=$cp:$d/classes.jar
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I lib/android-all-*.jar -S ../src/main/res -S $c/res $res \
  -A ../src/main/assets -A $c/assets -F app.apk -J gen --custom-package com.getcapacitor.android --extra-packages ${p#:}
cp=lib/*$cp
javac -d classes -cp "$cp" $(find ../src/*/java gen $c/java -name '*.java')
printf 'android_resource_apk=app.apk\nandroid_merged_manifest=../src/main/AndroidManifest.xml\n' > classes/com/android/tools/test_config.properties
java -cp "classes:$cp" org.junit.runner.JUnitCore com.teltevan.student.MainActivityTest
