#!/usr/bin/env python3
"""Compiles every source of src/main/java and stubs/libs (Java and Kotlin) with nothing left out, and prints the
errors counted per file and per package.

  tools/error-count.py [PATH_PREFIX ...]   the counts (only files under the given prefixes, if any)
  tools/error-count.py --update            also rewrites left-out.txt: the files that don't compile, or that
                                           reach one that doesn't (repeated until the rest compiles)
"""
import collections, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "android-app", "target", "errors")
SRC = [os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs", "libs")]
ERR = re.compile(r"^(?:e: (?:file://)?)?(\S+?\.(?:java|kt)):\d+:(?:\d+:)? error: ")


def mvn(*args):
    subprocess.run(["mvn", "-q", *args], cwd=ROOT, check=True, stdout=subprocess.DEVNULL)


def sources():
    out = {}
    for base in SRC:
        for d, _, fs in os.walk(base):
            for f in fs:
                if f.endswith((".java", ".kt")):
                    full = os.path.join(d, f)
                    out[os.path.relpath(full, base)] = os.path.relpath(full, ROOT)
    return out


def run(cmd):
    p = subprocess.run(cmd, cwd=ROOT, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return p.stdout


def errors(output, staged):
    """file (repo path) -> [messages]"""
    found = collections.defaultdict(list)
    for line in output.splitlines():
        m = ERR.match(line)
        if m:
            found[os.path.relpath(os.path.join(ROOT, m.group(1)), staged)].append(line)
    return found


def compile_set(files, all_files, cp, kcp):
    """Compiles files (staged-relative paths); returns staged path -> [error lines]."""
    staged = os.path.join(T, "src")
    shutil.rmtree(staged, ignore_errors=True)
    for rel in files:
        os.makedirs(os.path.dirname(os.path.join(staged, rel)), exist_ok=True)
        shutil.copy(os.path.join(ROOT, all_files[rel]), os.path.join(staged, rel))
    found = collections.defaultdict(list)
    kt_out = os.path.join(T, "kotlin")
    kts = [f for f in files if f.endswith(".kt")]
    drop = set()
    for round_ in range(6):  # Kotlin: drop the failing files until the rest compiles, so javac sees its classes
        shutil.rmtree(kt_out, ignore_errors=True)
        keep = [f for f in kts if f not in drop]
        if not keep:
            break
        out = run(["java", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-jvm-target", "17", "-no-stdlib",
                   "-no-reflect", "-nowarn", "-classpath", cp, "-d", kt_out, staged]
                  if round_ == 0 else
                  ["java", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-jvm-target", "17", "-no-stdlib",
                   "-no-reflect", "-nowarn", "-classpath", cp, "-d", kt_out,
                   *[os.path.join(staged, f) for f in keep], *[os.path.join(staged, f) for f in files if f.endswith(".java")]])
        errs = errors(out, staged)
        if round_ == 0:
            for k, v in errs.items():
                found[k] += v
        if not errs:
            break
        drop |= set(errs)
    javas = [os.path.join(staged, f) for f in files if f.endswith(".java")]
    argfile = os.path.join(T, "javac-files.txt")
    open(argfile, "w").write("\n".join(javas))
    out = run(["javac", "-d", os.path.join(T, "java"), "-cp", cp + os.pathsep + kt_out, "-encoding", "UTF-8", "-nowarn",
               "-proc:none", "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW", "@" + argfile])
    for k, v in errors(out, staged).items():
        found[k] += v
    return found


def main():
    update = "--update" in sys.argv
    prefixes = [a for a in sys.argv[1:] if not a.startswith("--")]
    os.makedirs(T, exist_ok=True)
    mvn("install", "-DskipTests")
    cpf, kcpf = os.path.join(T, "cp.txt"), os.path.join(T, "kcp.txt")
    mvn("-pl", "android-app", "dependency:build-classpath", "-Dmdep.includeScope=compile", "-Dmdep.outputFile=" + cpf)
    mvn("-pl", "android-app", "-Pkotlinc", "dependency:build-classpath", "-Dmdep.includeScope=runtime",
        "-Dmdep.outputFile=" + kcpf)
    cp, kcp = open(cpf).read().strip(), open(kcpf).read().strip()
    all_files = sources()
    current = sorted(all_files)
    found = compile_set(current, all_files, cp, kcp)
    first = found
    if update:
        while found:
            current = [f for f in current if f not in found]
            found = compile_set(current, all_files, cp, kcp)
        left = sorted(all_files[f][len("src/main/java/"):] for f in all_files if f not in current
                      and all_files[f].startswith("src/main/java/"))
        open(os.path.join(ROOT, "left-out.txt"), "w").write("".join(l + "\n" for l in left))
        print(f"left-out.txt: {len(left)} files left out, {len(current)} compile")
    per_file = {all_files.get(k, k): len(v) for k, v in first.items()}
    if prefixes:
        per_file = {k: n for k, n in per_file.items() if any(k.startswith(p) for p in prefixes)}
    per_pkg = collections.Counter()
    for k, n in per_file.items():
        per_pkg[os.path.dirname(k)] += n
    print("errors per file:")
    for k, n in sorted(per_file.items(), key=lambda x: (-x[1], x[0])):
        print(f"{n:6d} {k}")
    print("errors per package:")
    for k, n in sorted(per_pkg.items(), key=lambda x: (-x[1], x[0])):
        print(f"{n:6d} {k}")
    print(f"total: {sum(per_file.values())} errors in {len(per_file)} files")
    with open(os.path.join(T, "messages.txt"), "w") as f:
        for k in sorted(first):
            f.write("".join(l + "\n" for l in first[k]))


main()
