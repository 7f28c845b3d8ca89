#!/usr/bin/env python3
"""Recomputes build/staging-exclude.txt: drops the entries under the given prefixes (all but com/evsato with
--all), then compiles repeatedly (mvn -B -o compile), excluding every file that fails, until the build
compiles, and rewrites the list grouped by module. Run from the project root:
    python3 tools/restage.py [--all] [PREFIX ...]     e.g. com/ralneno/driver/user/"""
import os, re, subprocess, sys

EX = 'build/staging-exclude.txt'
ROOT = 'src/main/java'
MODS = [('com/evsato/', 'the older version (support library, BRVAH 2.x, the missing "latte" framework): its own issue'),
        ('com/ralneno/driver/base/', 'base module: its missing classes (issue: base module)'),
        ('com/ralneno/driver/provider/', 'provider module: needs base; its own missing classes (issue: provider module)'),
        ('com/ralneno/driver/user/', 'user module: needs base and provider'),
        ('com/ralneno/driver/service/', 'service module: needs base and provider'),
        ('com/ralneno/driver/transaction/', 'transaction module: needs base and provider'),
        ('com/ralneno/driver/message/', 'message module: needs base'),
        ('com/ralneno/driver/entrance/', 'entrance (launcher, main screen): needs every module'),
        ('com/alibaba/android/arouter/routes/', 'ARouter route tables: wait for the screens they name')]
HEADER = """# Files of src/main/java that the build does not compile yet (build/android.groovy links the rest into
# target/staged-src). One path per line, relative to src/main/java; a trailing '/' takes a whole folder.
# This list only shrinks: each module's issue takes its files out of it.
"""

def all_files():
    out = set()
    for d, _, fs in os.walk(ROOT):
        for f in fs:
            out.add(os.path.relpath(os.path.join(d, f), ROOT))
    return out

def expand(entries, files):
    res = set()
    for e in entries:
        if e.endswith('/'):
            res |= {f for f in files if f.startswith(e)}
        elif e in files:
            res.add(e)
    return res

def collapse(paths, universe, pre):
    dirs = {pre}
    for p in paths:
        parts = p.split('/')
        for i in range(1, len(parts)):
            dirs.add('/'.join(parts[:i]) + '/')
    dirs = {d for d in dirs if d.startswith(pre)}
    full = [d for d in dirs if all(u in paths for u in universe if u.startswith(d))]
    full = [d for d in full if not any(o != d and d.startswith(o) for o in full)]
    return sorted(set(full) | {p for p in paths if not any(p.startswith(d) for d in full)})

def write(excluded, files):
    out = HEADER
    for pre, why in MODS:
        ps = {p for p in excluded if p.startswith(pre)}
        if not ps:
            continue
        out += f'\n# {why}\n' + '\n'.join(collapse(ps, {u for u in files if u.startswith(pre)}, pre)) + '\n'
    rest = {p for p in excluded if not any(p.startswith(m) for m, _ in MODS)}
    if rest:
        out += '\n# other\n' + '\n'.join(sorted(rest)) + '\n'
    open(EX, 'w').write(out)

def main():
    args = sys.argv[1:]
    files = all_files()
    entries = [l.split('#')[0].strip() for l in open(EX)]
    entries = [e for e in entries if e]
    excluded = expand(entries, files)
    if '--all' in args:
        excluded = {p for p in excluded if p.startswith('com/evsato/')}
    else:
        excluded = {p for p in excluded if not any(p.startswith(a) for a in args)}
    for rnd in range(60):
        write(excluded, files)
        r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
        out = r.stdout + r.stderr
        open('target/restage-last.log', 'w').write(out)
        errs = set()
        for line in out.splitlines():
            if line.startswith('[ERROR]') or line.startswith('e:'):
                m = re.search(r'target/staged-src/([^\s:]+?\.(?:kt|java))', line)
                if m:
                    errs.add(m.group(1))
        print(f'round {rnd}: rc={r.returncode} failing files={len(errs)} excluded={len(excluded)}', flush=True)
        if r.returncode == 0:
            break
        if not errs:
            print(out[-3000:])
            sys.exit(1)
        excluded |= errs
    write(excluded, files)

main()
