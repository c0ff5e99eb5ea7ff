#!/usr/bin/env python3
"""Android build step run by Maven (exec-maven-plugin, phase generate-sources).

Maven puts no AAR on a class path, so this unpacks each resolved AAR's classes.jar and libs/*.jar into
target/classes (test-only AARs into target/test-classes), then runs Debian's aapt once over the app's res
and every library res: it writes R.java for com.gd.mall and each library package with resources, and the
resources APK (target/resources.ap_) that Robolectric reads.

Usage: android.py <project dir> <target dir>
"""
import io
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R the app's own files use without a library of theirs on the class path.
EXTRA_R_PACKAGES = ["com.cjt2325.cameralibrary"]


def read_list(path):
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def extract_jar(data, classes_dir):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.startswith("META-INF/"):
                continue
            path = os.path.join(classes_dir, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(jar.read(entry))


def manifest_package(xml):
    match = re.search(r'package\s*=\s*"([^"]+)"', xml)
    return match.group(1) if match else None


def unpack(aar, classes_dir, work_dir):
    """Unpacks one AAR; returns (res dir or None, package or None) for aapt."""
    name = os.path.basename(aar)[:-len(".aar")]
    res_dir = os.path.join(work_dir, name, "res")
    has_res = False
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for entry in names:
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                extract_jar(z.read(entry), classes_dir)
            elif entry.startswith("res/") and not entry.endswith("/"):
                z.extract(entry, os.path.join(work_dir, name))
                has_res = True
        package = manifest_package(z.read("AndroidManifest.xml").decode("utf-8", "replace"))
        r_txt = z.read("R.txt").decode().strip() if "R.txt" in names else ""
    return (res_dir if has_res else None), (package if has_res or r_txt else None)


# The app was written against a customised PullToRefresh whose PullToRefreshScrollView reports the
# scroll position: an interface PullToRefreshScrollView.a { void onScrollChanged(int y); } and
# setScrollChangeListener(a) (SelfSupportHomeActivity, StoreHotGoodsFragment, StoreNewGoodsFragment).
# 2.1.1 lacks both, so they are added to the unpacked source here; the text goes in only once.
SCROLL_VIEW = "src/com/handmark/pulltorefresh/library/PullToRefreshScrollView.java"
SCROLL_MARK = "setScrollChangeListener"
SCROLL_INNER = "\tfinal class InternalScrollViewSDK9 extends ScrollView {\n"
SCROLL_REPORT = """
\t\t@Override
\t\tprotected void onScrollChanged(int l, int t, int oldl, int oldt) {
\t\t\tsuper.onScrollChanged(l, t, oldl, oldt);
\t\t\tif (null != mScrollChangeListener) {
\t\t\t\tmScrollChangeListener.onScrollChanged(t);
\t\t\t}
\t\t}
"""
SCROLL_API = """
\t/** Told the vertical scroll position of the refreshable view each time it scrolls. */
\tpublic interface a {
\t\tvoid onScrollChanged(int y);
\t}

\tprivate a mScrollChangeListener;

\tpublic void setScrollChangeListener(a listener) {
\t\tmScrollChangeListener = listener;
\t}
"""


def patch_scroll_view(ptr):
    path = os.path.join(ptr, SCROLL_VIEW)
    text = open(path, encoding="utf-8").read()
    if SCROLL_MARK in text:
        return
    if text.count(SCROLL_INNER) != 1:
        sys.exit("android.py: unexpected PullToRefreshScrollView.java, cannot add the scroll listener")
    text = text.replace(SCROLL_INNER, SCROLL_INNER + SCROLL_REPORT)
    end = text.rstrip().rfind("}")
    text = text[:end] + SCROLL_API + "}\n"
    with open(path, "w", encoding="utf-8") as out:
        out.write(text)


def main():
    base, target = sys.argv[1], sys.argv[2]
    compile_aars = read_list(os.path.join(target, "aar-compile.txt"))
    test_aars = [a for a in read_list(os.path.join(target, "aar-test.txt")) if a not in compile_aars]
    work_dir = os.path.join(target, "aar")

    res_dirs, packages = [], []
    for aar in compile_aars:
        res, package = unpack(aar, os.path.join(target, "classes"), work_dir)
        if res:
            res_dirs.append(res)
        if package and package not in packages:
            packages.append(package)
    for aar in test_aars:
        unpack(aar, os.path.join(target, "test-classes"), work_dir)

    # PullToRefresh is served as an apklib: its sources are a source root, its res linked here.
    ptr = os.path.join(target, "pulltorefresh")
    with zipfile.ZipFile(os.path.join(target, "pulltorefresh.apklib")) as apklib:
        apklib.extractall(ptr)
    patch_scroll_view(ptr)
    if os.path.isdir(os.path.join(ptr, "res")):
        res_dirs.append(os.path.join(ptr, "res"))
        packages.append(manifest_package(open(os.path.join(ptr, "AndroidManifest.xml")).read()))
    packages += [p for p in EXTRA_R_PACKAGES if p not in packages]

    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
               "-I", FRAMEWORK_RES]
    for res in [os.path.join(base, "src", "main", "res")] + res_dirs:
        if os.path.isdir(res):
            command += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-J", gen, "--extra-packages", ":".join(packages),
                "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)


if __name__ == "__main__":
    main()
