#!/usr/bin/env python3
"""Compile the app; hold out (append to build/excluded.txt) every src/main/java file with a compile error; repeat.
usage: python3 build/tools/holdout.py [--once] [--max N] [--dir BUILD_DIR] [--exc LIST]   (from the project root)
--dir: a build directory of your own (e.g. /tmp/build-$USER-part), so that builds running at once don't meet.
Only adds paths. Prints the files it held out in each round. Stops when the compile passes or no src file errs."""
import re, subprocess, sys, os
ROOT = os.environ.get('HOLDOUT_ROOT', os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__)))))
EXC = sys.argv[sys.argv.index('--exc') + 1] if '--exc' in sys.argv else ROOT + '/build/excluded.txt'
once = '--once' in sys.argv
mx = int(sys.argv[sys.argv.index('--max') + 1]) if '--max' in sys.argv else 30
bdir = sys.argv[sys.argv.index('--dir') + 1] if '--dir' in sys.argv else None
pat = re.compile(r'(?:file://)?/[^\s:]*/main-src/([^:\[\s]+\.(?:kt|java))')
for rnd in range(mx):
    cmd = ['mvn', '-B', '-o', '-pl', 'build/app', 'compile'] + (['-Dapp.build.dir=' + bdir] if bdir else []) + ['-Dapp.excluded=' + EXC]
    r = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
    log = '/tmp/holdout-last%s.log' % (bdir.replace('/', '_') if bdir else '')
    open(log, 'w').write(r.stdout + r.stderr)
    if r.returncode == 0:
        print('compile OK'); break
    errs = set()
    other = []
    for line in (r.stdout + r.stderr).splitlines():
        if line.startswith('[ERROR]') or line.startswith('e: '):
            m = pat.search(line)
            if m: errs.add(m.group(1))
            elif '<root>/' in line and ('.kt' in line or '.java' in line): other.append(line)
    if not errs:
        print('errors outside src/main/java (see ' + log + '):'); print('\n'.join(other[:40])); break
    # Ant reads '$$' in a pattern file as '$': write each '$' of a file name as the one-character wildcard '?'
    errs = set(e.replace('$', '?') for e in errs)
    cur = set(l.strip() for l in open(EXC) if l.strip())
    new = sorted(errs - cur)
    with open(EXC, 'a') as f:
        for p in new: f.write(p + '\n')
    print(f'round {rnd}: held out {len(new)} files'); sys.stdout.flush()
    if not new:
        print('errors only in held-out files?? see ' + log + ''); break
    if once: break
