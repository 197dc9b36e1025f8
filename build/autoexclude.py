#!/usr/bin/env python3
"""Developer tool: compiles with Maven and adds every source file that fails to compile to
build/exclude.txt, again until the build compiles. Usage: python3 build/autoexclude.py [--reset]
(--reset starts from an exclude list of only the lines above the marker line)."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
EX = os.path.join(ROOT, 'build', 'exclude.txt')
MARK = '# --- files that do not compile yet (build/autoexclude.py) ---'
SRC = os.path.join(ROOT, 'src', 'main', 'java') + '/'
GEN = os.path.join(ROOT, 'target', 'gen', 'java') + '/'


def read():
    lines = open(EX).read().splitlines() if os.path.exists(EX) else []
    if MARK in lines:
        i = lines.index(MARK)
        return lines[:i], set(lines[i + 1:])
    return lines, set()


def write(head, auto):
    with open(EX, 'w') as f:
        f.write('\n'.join(head + [MARK] + sorted(a for a in auto if a)) + '\n')


def main():
    head, auto = read()
    if '--reset' in sys.argv:
        auto = set()
    for it in range(40):
        write(head, auto)
        p = subprocess.run(['mvn', '-B', '-o', '-q', 'compile', '-Dmaven.test.skip=true'],
                           cwd=ROOT, capture_output=True, text=True)
        out = p.stdout + p.stderr
        bad = set()
        for m in re.finditer(r'(?:e: file://|\[ERROR\] file://|\[ERROR\] )(/[^\s:]+\.(?:kt|java))', out):
            path = m.group(1)
            for base in (GEN, SRC):
                if path.startswith(base):
                    bad.add(path[len(base):])
        print(f'[autoexclude] pass {it}: rc={p.returncode}, {len(bad)} failing files, {len(auto)} excluded', flush=True)
        if p.returncode == 0:
            return 0
        if not bad:
            print(out[-6000:])
            return 1
        auto |= bad
    return 1


if __name__ == '__main__':
    sys.exit(main())
