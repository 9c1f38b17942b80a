#!/usr/bin/env python3
"""Prepares what Maven can't do by itself for this Android app (run from the project's root):

1. copies the AARs that libs/pom.xml lists into target/aars and merges their classes.jar (and libs/*.jar)
   into target/libs/aar-classes.jar, which pom.xml puts on the class path;
2. copies each AAR's res/ into target/aar-res, mended only where Debian's aapt (Android 10) can't read the
   newer forms (<macro>, <id/>, android:lStar, duplicate styleable attrs, folders for API 30 and above);
3. runs aapt over src/main/AndroidManifest.xml, src/main/res and the libraries' res: the app's R, an R for
   each library package (from its R.txt), and the resource package that Robolectric loads
   (com/android/tools/test_config.properties on the test class path);
4. lays out target/src-built: the files of src/main/java less those in build/excluded.txt, plus stubs/; a file
   named A.2.java (javac takes a public class only from a file of its own name) is linked as A.java;
5. writes res/raw/third_party_licenses and third_party_license_metadata (target/licenses-res), as the licenses
   plugin of a device build does, from the licence entries of the POMs of the libraries in libs/pom.xml and pom.xml.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.dalnorix.icook"


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def copy_aars():
    stamp = os.path.join(T, "aars", ".stamp")
    if newer("libs/pom.xml", stamp):
        shutil.rmtree(os.path.join(T, "aars"), ignore_errors=True)
        subprocess.run(["mvn", "-B", "-q", "-f", "libs/pom.xml", "dependency:copy-dependencies",
                        "-DoutputDirectory=" + os.path.join(T, "aars")], check=True)
        open(stamp, "w").close()
    return sorted(glob.glob(os.path.join(T, "aars", "*.aar")))


def merge_classes(aars):
    out = os.path.join(T, "libs", "aar-classes.jar")
    if all(not newer(a, out) for a in aars) and os.path.exists(out):
        return
    os.makedirs(os.path.dirname(out), exist_ok=True)
    seen, services = set(), {}
    with zipfile.ZipFile(out + ".tmp", "w", zipfile.ZIP_DEFLATED) as dst:
        for aar in aars:
            with zipfile.ZipFile(aar) as z:
                inner = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
                for n in inner:
                    with z.open(n) as f, zipfile.ZipFile(f) as j:
                        for e in j.infolist():
                            if e.is_dir():
                                continue
                            if e.filename.startswith("META-INF/services/"):
                                services.setdefault(e.filename, []).append(j.read(e))
                            elif e.filename not in seen:
                                seen.add(e.filename)
                                dst.writestr(e, j.read(e))
        for name, parts in services.items():
            dst.writestr(name, b"\n".join(parts))
    os.replace(out + ".tmp", out)


ET.register_namespace("xliff", "urn:oasis:names:tc:xliff:document:1.2")
ET.register_namespace("tools", "http://schemas.android.com/tools")
DEFINED_ATTRS = set()


def fix_values(text):
    """Mends a values file for aapt; an attr that an earlier library defined is only referred to."""
    root = ET.fromstring(text)
    seen_here = set()

    def defines(attr):
        return attr.get("format") is not None or len(attr) > 0

    for parent in list(root.iter()):
        for child in list(parent):
            name = child.get("name")
            if child.tag == "macro" or (child.tag == "attr" and name == "android:lStar"):
                parent.remove(child)
            elif child.tag == "dimen" and (child.text or "").strip().endswith("%"):
                child.tag = "item"
                child.attrib = {"name": name, "type": "dimen", "format": "fraction"}
            elif child.tag == "id":
                child.tag = "item"
                child.attrib = {"type": "id", "name": name}
                child.text = None
            elif child.tag == "attr" and name.startswith("android:"):
                child.attrib.pop("format", None)
            elif child.tag == "attr" and defines(child):
                if name in DEFINED_ATTRS and name not in seen_here:
                    if parent is root:
                        parent.remove(child)
                    else:
                        child.attrib = {"name": name}
                        child.text = None
                        for c in list(child):
                            child.remove(c)
                seen_here.add(name)
        if parent.tag == "declare-styleable":
            names = set()
            for child in list(parent):
                if child.tag == "attr":
                    if child.get("name") in names:
                        parent.remove(child)
                    names.add(child.get("name"))
    DEFINED_ATTRS.update(seen_here)
    return '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(root, encoding="unicode")


# A library whose resources are renamed with a prefix, so that another library's resources of the
# same names can't replace them: media3-ui and exoplayer-ui 2.x both define exo_player_view and the
# other exo_* layouts, drawables and styles, each naming its own classes (AspectRatioFrameLayout...).
SEPARATE = {"media3-ui": "media3_"}
VALUE_TYPES = {"string-array": "array", "integer-array": "array"}
UNRENAMED = {"attr", "id", "declare-styleable", "styleable", "public", "eat-comment", "skip"}


def own_names(z):
    """The (type, name) of each resource that the AAR's res/ defines, ids and attrs left out."""
    names = set()
    for n in z.namelist():
        if not n.startswith("res/") or n.endswith("/"):
            continue
        kind = n.split("/")[1].split("-")[0]
        if kind != "values":
            names.add((kind, os.path.splitext(os.path.basename(n))[0].split(".")[0]))
            continue
        for child in ET.fromstring(z.read(n)):
            kind = child.get("type") if child.tag == "item" else VALUE_TYPES.get(child.tag, child.tag)
            if kind not in UNRENAMED and child.get("name"):
                names.add((kind, child.get("name")))
    return names


def rename(text, names, prefix, values):
    """Gives the library's own resources and the references to them the prefix."""
    if values:
        root = ET.fromstring(text)
        for child in root:
            kind = child.get("type") if child.tag == "item" else VALUE_TYPES.get(child.tag, child.tag)
            if (kind, child.get("name")) in names:
                child.set("name", prefix + child.get("name"))
            if child.tag == "style" and ("style", child.get("parent")) in names:
                child.set("parent", prefix + child.get("parent"))
        text = ET.tostring(root, encoding="unicode")
    return re.sub(r"@(\+?)([a-z]+)/([A-Za-z0-9_.]+)", lambda m: "@%s%s/%s%s" % (
        m.group(1), m.group(2), prefix if (m.group(2), m.group(3)) in names else "", m.group(3)), text)


def api_level(folder):
    m = re.search(r"-v(\d+)", folder)
    return int(m.group(1)) if m else 0


def library_resources(aars):
    packages = []
    base = os.path.join(T, "aar-res")
    macros = {}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("res/values") and n.endswith(".xml"):
                    for k, v in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', z.read(n).decode("utf-8"), re.S):
                        macros[k] = v.strip()

    def expand(text):
        for _ in range(5):
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        return text
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dst = os.path.join(base, name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace") if "AndroidManifest.xml" in names else ""
            pkg = re.search(r'package="([^"]+)"', manifest)
            rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
            prefix = next((v for k, v in SEPARATE.items() if name.startswith(k + "-")), None)
            own = own_names(z) if prefix else set()
            if pkg and rtxt.strip():
                packages.append((pkg.group(1), rtxt, {(t, n.replace(".", "_")): prefix + n.replace(".", "_") for t, n in own}))
            if not newer(aar, os.path.join(dst, ".stamp")) and not newer(__file__, os.path.join(dst, ".stamp")):
                continue
            shutil.rmtree(dst, ignore_errors=True)
            for n in names:
                if not n.startswith("res/") or n.endswith("/"):
                    continue
                folder = n.split("/")[1]
                if api_level(folder) >= 30:
                    continue
                data = z.read(n)
                if n.endswith(".xml"):
                    text = expand(data.decode("utf-8"))
                    if prefix:
                        text = rename(text, own, prefix, folder.startswith("values"))
                    if folder.startswith("values"):
                        text = fix_values(text)
                    else:
                        text = text.replace('"@id/', '"@+id/')
                    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                    data = text.encode("utf-8")
                if prefix and not folder.startswith("values"):
                    n = "res/%s/%s%s" % (folder, prefix, os.path.basename(n))
                path = os.path.join(dst, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)
        os.makedirs(dst, exist_ok=True)
        open(os.path.join(dst, ".stamp"), "w").close()
    dirs = [os.path.join(base, os.path.basename(a)[:-4], "res") for a in aars]
    return packages, [d for d in dirs if os.path.isdir(d)]


def licenses():
    """Each library's licences (name and address, from its POM or a parent's), one text a library; the metadata
    lines are "offset:length name" into the texts, as the licenses plugin writes them."""
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    repo = os.path.expanduser("~/.m2/repository")

    def pom(g, a, v):
        path = os.path.join(repo, g.replace(".", "/"), a, v, "%s-%s.pom" % (a, v))
        return ET.parse(path).getroot() if os.path.exists(path) else None

    def entries(root):
        while root is not None:
            found = [(l.findtext("m:name", "", ns).strip(), l.findtext("m:url", "", ns).strip())
                     for l in root.findall("m:licenses/m:license", ns)]
            if found:
                return found
            parent = root.find("m:parent", ns)
            root = None if parent is None else pom(*(parent.findtext("m:" + k, "", ns) for k in ("groupId", "artifactId", "version")))
        return []
    texts, metadata, offset = [], [], 0
    for f in ("libs/pom.xml", "pom.xml"):
        for d in ET.parse(f).getroot().findall("m:dependencies/m:dependency", ns):
            if d.findtext("m:scope", "", ns) in ("test", "provided", "system"):
                continue
            root = pom(*(d.findtext("m:" + k, "", ns) for k in ("groupId", "artifactId", "version")))
            found = entries(root)
            if not found:
                continue
            name = (root.findtext("m:name", "", ns) or "").strip() or d.findtext("m:artifactId", "", ns)
            text = "\n".join(url or lname for lname, url in found) + "\n"
            length = len(text.encode("utf-8"))
            texts.append(text)
            metadata.append("%d:%d %s" % (offset, length - 1, name))
            offset += length
    raw = os.path.join(T, "licenses-res", "raw")
    os.makedirs(raw, exist_ok=True)
    with open(os.path.join(raw, "third_party_licenses"), "w", encoding="utf-8") as out:
        out.write("".join(texts))
    with open(os.path.join(raw, "third_party_license_metadata"), "w", encoding="utf-8") as out:
        out.write("\n".join(metadata) + "\n")
    return os.path.dirname(raw)


def run_aapt(res_dirs):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(T, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(T, "merged-assets")):
        cmd += ["-A", os.path.join(T, "merged-assets")]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", symbols,
            "-F", os.path.join(T, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")
    return gen, os.path.join(symbols, "R.txt")


def library_r_classes(gen, app_rtxt, packages):
    ids = {}
    for line in open(app_rtxt):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        ids[(typ, name)] = (kind, value)
    for pkg, rtxt, renamed in packages:
        if pkg == PACKAGE:
            continue
        types = {}
        for line in rtxt.splitlines():
            parts = line.split(" ", 3)
            if len(parts) < 4:
                continue
            kind, typ, name, _ = parts
            # aapt doesn't know android:lStar (API 31): its index stands for the library's own lStar
            key = (typ, renamed.get((typ, name), name.replace("_android_lStar", "_lStar")))
            if key in ids:
                kind, value = ids[key]
                types.setdefault(typ, []).append((kind, name, value))
        body = []
        for typ, fields in sorted(types.items()):
            body.append("  public static final class %s {" % typ)
            for kind, name, value in fields:
                body.append("    public static final %s %s = %s;" % (kind, name, value))
            body.append("  }")
        path = os.path.join(gen, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("package %s;\n\npublic final class R {\n%s\n}\n" % (pkg, "\n".join(body)))


def merge_assets(aars):
    # The app's assets and the libraries' (e.g. libphonenumber's metadata), merged as a build merges them.
    assets = os.path.join(T, "merged-assets")
    shutil.rmtree(assets, ignore_errors=True)
    own = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(own):
        shutil.copytree(own, assets)
    os.makedirs(assets, exist_ok=True)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("assets/") and not n.endswith("/"):
                    path = os.path.join(assets, n[len("assets/"):])
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, "wb") as f:
                        f.write(z.read(n))


def test_config():
    d = os.path.join(T, "generated-test-resources", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    assets = os.path.join(T, "merged-assets")
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % PACKAGE)


def source_tree():
    excluded = set()
    for line in open("build/excluded.txt"):
        line = line.split("#", 1)[0].strip()
        if line:
            excluded.add(line)
    dst = os.path.join(T, "src-built")
    shutil.rmtree(dst, ignore_errors=True)
    count = 0
    for base, rel_root in (("src/main/java", ""), ("stubs/src", "stubs")):
        for dirpath, _, files in os.walk(base):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), base)
                if base == "src/main/java" and rel in excluded:
                    continue
                name = f[:-len(".2.java")] + ".java" if f.endswith(".2.java") else f
                link = os.path.join(dst, rel_root, os.path.dirname(rel), name)
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(os.path.join(ROOT, base, rel), link)
                count += 1
    print("prepare: %d source files to build, %d left out (build/excluded.txt)" % (count, len(excluded)))


def main():
    aars = copy_aars()
    merge_classes(aars)
    packages, res_dirs = library_resources(aars)
    merge_assets(aars)
    gen, app_rtxt = run_aapt(res_dirs + [licenses()])
    library_r_classes(gen, app_rtxt, packages)
    test_config()
    source_tree()


if __name__ == "__main__":
    main()
