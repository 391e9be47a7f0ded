#!/usr/bin/env python3
"""Compiles every source of src/main/java and stubs/libs (Java and Kotlin) with nothing left out, and prints the
errors counted per file and per package. Several may run at once: each run works in its own folder.

  tools/error-count.py [PATH_PREFIX ...]   the counts (only files under the given prefixes, if any)
  tools/error-count.py --update            also rewrites left-out.txt: the files that don't compile, or that
                                           reach one that doesn't (repeated until the rest compiles)
"""
import collections, fcntl, glob, os, re, shutil, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "android-app", "target")
LIBS = os.path.join(ROOT, "android-libs", "target")
SRC = [os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs", "libs")]
ERR = re.compile(r"^(?:e: (?:file://)?)?(\S+?\.(?:java|kt)):\d+:(?:\d+:)? error: ")


def run(cmd, check=False):
    p = subprocess.run(cmd, cwd=ROOT, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if check and p.returncode:
        sys.exit(p.stdout)
    return p.stdout


def class_paths():
    """The app's compile class path and the Kotlin compiler's, made again when a pom changed."""
    os.makedirs(TARGET, exist_ok=True)
    cpf, kcpf = os.path.join(TARGET, "cp.txt"), os.path.join(TARGET, "kcp.txt")
    with open(os.path.join(TARGET, ".error-count.lock"), "w") as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        poms = max(os.path.getmtime(p) for p in glob.glob(os.path.join(ROOT, "*", "pom.xml")) + [os.path.join(ROOT, "pom.xml")])
        if not os.path.exists(kcpf) or os.path.getmtime(kcpf) < poms or not os.path.isdir(os.path.join(LIBS, "aar")):
            run(["mvn", "-q", "install", "-DskipTests", "-pl", "android-libs", "-am"], check=True)
            run(["mvn", "-q", "-pl", "android-app", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                 "-Dmdep.outputFile=" + cpf], check=True)
            run(["mvn", "-q", "-pl", "android-app", "-Pkotlinc", "dependency:build-classpath",
                 "-Dmdep.includeScope=runtime", "-Dmdep.outputFile=" + kcpf], check=True)
    return open(cpf).read().strip(), open(kcpf).read().strip()


def make_r(out):
    """R of the app's own packages from the current res (library R comes with android-libs)."""
    os.makedirs(out)
    res = []
    for d in sorted(glob.glob(os.path.join(LIBS, "aar", "*", "res"))):
        if os.listdir(d):
            res += ["-S", d]
    text = run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M",
                os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-S", os.path.join(ROOT, "src", "main", "res"),
                *res, "--extra-packages", "com.evberen.ottsdk:app.keyboard.grid", "-J", out])
    rs = glob.glob(os.path.join(out, "**", "R.java"), recursive=True)
    if not rs:
        sys.exit("aapt failed:\n" + text)
    return rs


def sources():
    out = {}
    for base in SRC:
        for d, _, fs in os.walk(base):
            for f in fs:
                if f.endswith((".java", ".kt")):
                    full = os.path.join(d, f)
                    out[os.path.relpath(full, base)] = os.path.relpath(full, ROOT)
    return out


def errors(output, staged):
    """staged path -> [error lines]"""
    found = collections.defaultdict(list)
    last = None
    for line in output.splitlines():
        m = ERR.match(line)
        if m:
            last = found[os.path.relpath(os.path.join(ROOT, m.group(1)), staged)]
            last.append(line)
        elif last is not None and line.startswith("  ") and ("symbol" in line or "location" in line):
            last[-1] += " |" + line.strip()
    return found


def compile_set(files, all_files, cp, kcp, rs, T):
    """Compiles files (staged-relative paths); returns staged path -> [error lines]."""
    staged = os.path.join(T, "src")
    shutil.rmtree(staged, ignore_errors=True)
    for rel in files:
        os.makedirs(os.path.dirname(os.path.join(staged, rel)), exist_ok=True)
        shutil.copy(os.path.join(ROOT, all_files[rel]), os.path.join(staged, rel))
    found = collections.defaultdict(list)
    kt_out = os.path.join(T, "kotlin")
    javas = [os.path.join(staged, f) for f in files if f.endswith(".java")] + rs
    kts = [f for f in files if f.endswith(".kt")]
    drop = set()
    kotlinc = ["java", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-jvm-target", "17", "-no-stdlib",
               "-no-reflect", "-nowarn", "-classpath", cp, "-d", kt_out]
    for round_ in range(6):  # Kotlin: drop the failing files until the rest compiles, so javac sees its classes
        shutil.rmtree(kt_out, ignore_errors=True)
        keep = [os.path.join(staged, f) for f in kts if f not in drop]
        if not keep:
            break
        errs = errors(run(kotlinc + keep + javas), staged)
        if round_ == 0:
            for k, v in errs.items():
                found[k] += v
        if not errs:
            break
        drop |= set(errs)
    argfile = os.path.join(T, "javac-files.txt")
    open(argfile, "w").write("\n".join(javas))
    out = run(["javac", "-d", os.path.join(T, "java"), "-cp", cp + os.pathsep + kt_out, "-encoding", "UTF-8",
               "-nowarn", "-proc:none", "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW", "@" + argfile])
    for k, v in errors(out, staged).items():
        found[k] += v
    return found


def main():
    update = "--update" in sys.argv
    prefixes = [a for a in sys.argv[1:] if not a.startswith("--")]
    cp, kcp = class_paths()
    T = tempfile.mkdtemp(prefix="errors-", dir=TARGET)
    rs = make_r(os.path.join(T, "r"))
    all_files = sources()
    current = sorted(all_files)
    found = first = compile_set(current, all_files, cp, kcp, rs, T)
    if update:
        while found:
            current = [f for f in current if f not in found]
            found = compile_set(current, all_files, cp, kcp, rs, T)
        left = sorted(all_files[f][len("src/main/java/"):] for f in all_files if f not in current
                      and all_files[f].startswith("src/main/java/"))
        open(os.path.join(ROOT, "left-out.txt"), "w").write("".join(l + "\n" for l in left))
        print(f"left-out.txt: {len(left)} files left out, {len(current)} compile")
    per_file = {all_files.get(k, k): v for k, v in first.items()}
    if prefixes:
        per_file = {k: v for k, v in per_file.items()
                    if any(k.startswith(p) or k.startswith("src/main/java/" + p) for p in prefixes)}
    per_pkg = collections.Counter()
    for k, v in per_file.items():
        per_pkg[os.path.dirname(k)] += len(v)
    print("errors per file:")
    for k, v in sorted(per_file.items(), key=lambda x: (-len(x[1]), x[0])):
        print(f"{len(v):6d} {k}")
    print("errors per package:")
    for k, n in sorted(per_pkg.items(), key=lambda x: (-x[1], x[0])):
        print(f"{n:6d} {k}")
    print(f"total: {sum(map(len, per_file.values()))} errors in {len(per_file)} files")
    for d in ("src", "kotlin", "java", "r"):
        shutil.rmtree(os.path.join(T, d), ignore_errors=True)
    with open(os.path.join(T, "messages.txt"), "w") as f:
        for k in sorted(per_file):
            f.write("".join(l + "\n" for l in per_file[k]))
    print("messages:", os.path.relpath(os.path.join(T, "messages.txt"), ROOT))


main()
