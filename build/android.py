#!/usr/bin/env python3
"""Android build steps that plain Maven lacks, run at generate-sources from the project root.

1. Unpacks every AAR that Maven resolved (target/aars.txt, target/test-aars.txt): its classes.jar
   and libs/*.jar go into target/classes (test-only AARs into target/test-classes).
2. Links the app's resources with the AARs' resources through Debian's aapt against
   framework-res.apk: R.java for the app, target/app.ap_ for Robolectric.
3. Writes each library's R class from its R.txt with the final ids of the app's R.txt.
4. Writes com/android/tools/test_config.properties, which Robolectric reads.
"""
import os, re, shutil, subprocess, zipfile

PKG = "com.pridalia.playx.topx"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
T = os.path.abspath("target")
GEN = os.path.join(T, "generated-sources", "r")


def paths(name):
    f = os.path.join(T, name)
    return [p for p in open(f).read().strip().split(os.pathsep) if p] if os.path.exists(f) else []


def unjar(data, dest):
    with zipfile.ZipFile(data) as z:
        for n in z.namelist():
            if n.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA|MF)$", n):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(n))


def sanitize(res):
    """Rewrites aapt2-only spellings to the ones Debian's aapt (v1) reads."""
    for d in os.listdir(res):
        if not d.startswith("values"):
            continue
        for fn in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, fn)
            s = open(p, encoding="utf-8").read()
            t = re.sub(r"<id name=", '<item type="id" name=', s)
            t = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>',
                       r'<item type="dimen" name="\1" format="fraction">\2</item>', t)
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", t)
            t = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", t)
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


runtime = paths("aars.txt")
test_only = [p for p in paths("test-aars.txt") if p not in runtime]
libs = []  # (res dir, R.txt, package) in dependency order, dependents first
for aar in runtime + test_only:
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, "aar", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, "res")):
            sanitize(os.path.join(out, "res"))
    dest = os.path.join(T, "test-classes" if aar in test_only else "classes")
    jars = [os.path.join(out, "classes.jar")]
    if os.path.isdir(os.path.join(out, "libs")):
        jars += [os.path.join(out, "libs", j) for j in os.listdir(os.path.join(out, "libs"))]
    for j in jars:
        if os.path.exists(j):
            unjar(j, dest)
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(out, "res")
    libs.append((res if os.path.isdir(res) and os.listdir(res) else None,
                 os.path.join(out, "R.txt"), package))

# Old aapt resolves @id/x only where an @+id/x was seen before; declare every @+id as an overlay.
ids = set()
res_dirs = ["src/main/res"] + [r for r, _, _ in libs if r]
for r in res_dirs:
    for root, _, files in os.walk(r):
        for fn in files:
            if fn.endswith(".xml"):
                ids.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", open(os.path.join(root, fn), encoding="utf-8").read()))
overlay = os.path.join(T, "ids-res", "values")
os.makedirs(overlay, exist_ok=True)
with open(os.path.join(overlay, "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")

shutil.rmtree(GEN, ignore_errors=True)
os.makedirs(GEN)
symbols = os.path.join(T, "r-symbols")
os.makedirs(symbols, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
       "-I", FRAMEWORK]
for r in res_dirs + [os.path.dirname(overlay)]:
    cmd += ["-S", r]
cmd += ["-J", GEN, "--output-text-symbols", symbols, "-F", os.path.join(T, "app.ap_")]
subprocess.run(cmd, check=True)

# Final ids of every symbol, from the app's R.txt.
final = {}
for line in open(os.path.join(symbols, "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = (kind, value)
for _, rtxt, package in libs:
    if package == PKG or not os.path.exists(rtxt):
        continue
    types = {}
    for line in open(rtxt):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            types.setdefault(parts[1], set()).add(parts[2])
    body = []
    for typ in sorted(types):
        body.append(f"  public static final class {typ} {{")
        for name in sorted(types[typ]):
            kind, value = final[(typ, name)]
            if kind == "int[]":
                body.append(f"    public static final int[] {name} = {value};")
            else:
                body.append(f"    public static final int {name} = {value};")
        body.append("  }")
    d = os.path.join(GEN, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n" + "\n".join(body) + "\n}\n")

config = os.path.join(T, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
            f"android_resource_apk={os.path.join(T, 'app.ap_')}\n"
            f"android_custom_package={PKG}\n")
