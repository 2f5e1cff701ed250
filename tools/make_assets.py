#!/usr/bin/env python3
# Makes the game's placeholder files in src/main/assets: plain shapes (atlases, textures),
# silent sounds, the particle image and copies of fonts this machine has. Run from the repository
# root: python3 tools/make_assets.py (needs ffmpeg, fonts-wqy-microhei and the gdx jar in ~/.m2).
import colorsys, os, re, shutil, struct, subprocess, wave, zipfile, zlib

OUT = 'src/main/assets/'

# Regions per atlas: "names = WxH" with o = oval, ~ = see-through.
ATLASES = {
'login/pack': '''login loginD registration registrationD visitor visitorD btnqqDialog1 btnqqDialog2
 btnwxDialog1 btnwxDialog2 facebook facebookD = 240x52; btnqq1 btnqq2 btnwx1 btnwx2 = 200x48;
 changLanguage = 250x60; 2G 3G WIFI diangxin liantong yidong = 24x16; heitao = 40x40o;
 zhuanGuang = 80x80o~; jianJiao = 46x62~; loadingCao = 420x24; loadingTiao = 40x16;
 scoreLight = 300x300o~; star = 24x24o; xStar = 16x16o''',
'loginFrame/pack': '''frameBg = 400x380; frameLoginBg = 600x340; exitU exitD = 40x40; gouU gouD = 24x24;
 guestBtn guestBtnD loginU loginD registU registUD regist1 regist2 = 160x48''',
'centerOFCpng/pack': '''bg bg1 = 360x300; black yellow = 150x40; buy1 buy2 = 60x36; chestBtn = 60x44;
 gangTanHao = 16x24; chineseFangTi chineseJianTi english german = 140x40;
 cl1 cl2 pi1 pr1 pr2 to1 to2 tu1 tu2 = 28x28; coffee light yinliao = 14x14;
 createU createD fastPlay fastPlayD = 200x66; facebook = 20x20; function functionD = 44x32;
 functionTiao = 310x190; gou1 gou2 = 20x20; grayDi yellowDi = 24x12;
 help helpD logout logoutD shezhi shezhiD shop shopD ranking rankingD task taskD = 95x80;
 jiantouD jiantouU = 12x12; jinbiCounts redCircle = 20x20o;
 joinbtn joinbtnD standby standbyD waitBtn waitBtnD = 102x40; labaKuang = 450x28;
 line updateLine = 2x30; moreTime moreTimeD online table tixing = 24x24; scrollTiao = 8x40;
 selected = 30x30; titleTouming titleYellow = 120x26; update = 32x32o; whiteTiao = 64x16~''',
'gameMainScreenOFCpng/pack': '''android apple ipad pc facebook gou jiantou heart = 20x20;
 autoReady autoReadyD readyNow readyNowD = 150x50; banmian = 255x75; blue1 blue2 = 120x44;
 blueDi blueDi2 orangeDi redDi2 = 90x50; campion = 300x200; cardKuang = 46x62~;
 clockBg = 48x48o; disconnection = 30x30; foulHand = 150x60; head = 60x60;
 headKuangLeft = 80x80; headQuan = 70x70o~; huanzhuo huanzhuoD standUp standUpD waitBtn waitBtnD
 = 140x44; sure sureD rankBtn rankBtnD rankBtnC rankBtnC2 rankBtnS rankBtnS2 = 120x44;
 ko = 60x30; leftArrow rightArrow = 20x40; levelKuang = 40x20; light = 100x30~;
 loseBg winBg = 400x300; putCardQi = 300x40; rankingBg = 300x360; rankingBtnE = 80x30;
 select = 8x8~; setDownBg = 120x120; star2 star5 star6 = 20x20o; sunLight = 80x80o~;
 tishiKuang = 300x80; titleInfoKuang = 120x60; waitBg = 550x300''',
'setting/pack': '''1bn 1bo = 46x62; exit exitD = 48x48; kaung = 250x36; line = 500x2;
 modify modify2 = 24x24; modifyHead modifyHeadD modifyPwd modifyPwdD = 140x40; off on = 48x48;
 selfG = 120x140; settingBg = 700x420; shuxian = 2x262; slider = 30x30o; sliderCao = 390x30;
 sliderTiao = 40x30; soundSetting soundSettingD soundSettingDown = 140x44; sure sureD = 120x44;
 touxiangKuang = 123x124''',
'buideRoom/pack': '''buildBg = 640x420; buildeBg2 = 640x400; circle circleD = 24x24o; close open = 60x28;
 exit exitD = 40x40; slider = 30x30o; sliderbg = 340x24; suo = 16x20; sure sureD = 120x44;
 tianshu = 60x30; tiao = 30x30''',
'deskInfos/pack': '''cardType1 cardType2 dating1 dating2 modifyRoom1 modifyRoom2 setting1 setting2 = 46x46;
 exitU exitD = 40x40; guize1 guize2 guizeE1 guizeE2 = 256x600; guize1Btn guize1BtnD = 105x32;
 guizeBg = 300x480; toolsClose toolsShow = 50x50; zhuTiao = 64x228; zhuTiao2 = 64x300''',
'tishi/pack': 'bg = 420x260; cancel1 cancel2 sure1 sure2 = 160x50',
'award/pack': '''1 2 3 4 = 80x70; cao tiao = 500x24; chipBg1 chipBg2 = 143x172; coins = 30x30o;
 coins1 coins2 coins3 coins4 = 80x80o; get getD geted noget getBtn1 getBtn2 green notget red = 110x40;
 jiantou1 jiantou2 = 30x20; loadingbar = 40x20; loginAwardTitle = 200x50; shuxian = 2x148''',
'taxRate/pack': 'fenge = 600x2; scrollBar = 8x40; taxRate = 60x28; title = 600x30',
'selfInfo/pack': 'avatarbg2 = 70x70; selfbg2 = 400x300; tichu tichuD = 100x40',
'ranking/pack': '''black = 700x40~; fengeHeng = 600x2; fengeShu = 2x300; jin yin tong = 30x30o;
 nickname username = 120x30; touxiangKuang = 60x60''',
'skin/pack': 'blackS blueS greenS redS = 100x60; selected = 104x64~',
'saishi/pack': 'eye1 eye2 = 24x16; line = 2x200; tiao = 500x40; tiao2 = 500x36',
'task/task.pack': '''iBtnTaskBackDown iBtnTaskBackUp = 48x48; iBtnTaskGetDown iBtnTaskGetUp = 100x40;
 imgScrollBar = 14x64; imgTaskArrow = 20x20; imgTaskCanGetBg imgTaskCompletedBg imgTaskUnCompleteBg
 = 600x80; imgTaskHot = 30x20; imgTaskIconCanGet imgTaskIconCompleted imgTaskIconUnCompleted = 60x60;
 imgTaskMoney imgTaskNumber = 24x24o; imgTaskProgress imgTaskProgressBg = 200x16; imgTaskSeal = 80x80o;
 tabHostTaskCompletedDown tabHostTaskCompletedUp tabHostTaskGrownDown tabHostTaskGrownUp = 140x44''',
'font/nums/pack': '0 = 8x8',
}
FLAGS = ('hx cn us gb de hk tw mo fr jp kr in sg my th vn ph id au nz ca mx br ar it es pt nl be ch at '
         'se no dk fi ie pl ru tr gr il ae sa za eg CN US GB DE HK TW FR JP KR IN')
ATLASES['flag/pack'] = FLAGS + ' = 24x16'
CARDS = [str(r) + s for s in 'abcd' for r in range(1, 14)]
# Words drawn on controls that have no text of their own (the lobby's menu buttons have theirs).
WORDS = dict(w.split(':') for w in '''2G:2G 3G:3G WIFI:WIFI diangxin:CT liantong:CU yidong:CM exitU:X
 exitD:X exit:X buy1:BUY buy2:BUY chestBtn:BOX gangTanHao:! chineseFangTi:ZH-T chineseJianTi:ZH
 english:EN german:DE facebook:FB facebookD:FB moreTime:+ moreTimeD:+ update:R android:A apple:I ipad:P pc:PC foulHand:FOUL
 ko:KO leftArrow:< rightArrow:> rankBtnC:SUIT rankBtnC2:SUIT rankBtnS:RANK rankBtnS2:RANK
 rankingBtnE:RANK off:OFF on:ON close:OFF open:ON toolsClose:MENU toolsShow:MENU guize1:RULES1
 guize2:RULES2 guizeE1:RULES1 guizeE2:RULES2 iBtnTaskBackDown:X iBtnTaskBackUp:X imgTaskHot:HOT
 taxRate:TAX jin:1 yin:2 tong:3 1:1 2:2 3:3 4:4 coins1:1 coins2:2 coins3:3 coins4:4'''.split())
# 3x5 glyphs, one octal digit per row.
GLYPHS = dict((g[0], g[1:]) for g in '''A25755 B65656 C34443 D65556 E74647 F74644 G34553 H55755 I72227
 J11152 K55655 L44447 M57755 N65555 O25552 P65644 Q25563 R65655 S34216 T72222 U55557 V55552 W55775
 X55255 Y55222 Z71247 075557 126227 261247 361216 455711 574616 634757 771222 875757 975716 +02720
 -00700 <12421 >42124 !22202'''.split())
GLYPHS[' '] = '00000'
NAMED = {'red': (200, 40, 40), 'green': (40, 150, 60), 'blue': (40, 80, 190), 'black': (30, 30, 30),
         'yellow': (220, 180, 30), 'white': (235, 235, 235), 'gray': (128, 128, 128),
         'orange': (230, 130, 30), 'jin': (220, 180, 30), 'yin': (190, 190, 200), 'tong': (180, 110, 50)}


class Img:
    def __init__(s, w, h, c=(0, 0, 0, 0)):
        s.w, s.h, s.px = w, h, bytearray(bytes(c) * (w * h))

    def rect(s, x, y, w, h, c):
        for j in range(y, y + h):
            s.px[(j * s.w + x) * 4:(j * s.w + x + w) * 4] = bytes(c) * w

    def oval(s, x, y, w, h, c, half=lambda d: (1 - d * d) ** .5):
        for j in range(h):  # half(d): half width of the row at d in -1..1, as a share of w/2
            a = int(round(w / 2 * (1 - half((j + .5) / h * 2 - 1))))
            if w > 2 * a:
                s.rect(x + a, y + j, w - 2 * a, 1, c)

    def text(s, x, y, w, h, word, c, k=0):
        n = len(word)
        k = k or max(1, min(h * 6 // 10 // 5, w * 85 // 100 // (4 * n - 1)))
        x0, y0 = x + (w - (4 * n - 1) * k) // 2, y + (h - 5 * k) // 2
        for i, ch in enumerate(word):
            for r, bits in enumerate(GLYPHS[ch]):
                for b in range(3):
                    if int(bits) >> (2 - b) & 1:
                        s.rect(x0 + (4 * i + b) * k, y0 + r * k, k, k, c)

    def save(s, path):
        raw = b''.join(b'\0' + bytes(s.px[y * s.w * 4:(y + 1) * s.w * 4]) for y in range(s.h))
        chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', s.w, s.h, 8, 6, 0, 0, 0))
                    + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def colour(name, alpha=255):
    rgb = next((v for k, v in NAMED.items() if k in name.lower()), None)
    if not rgb:
        hue = zlib.crc32(re.sub(r'(D|Down|Up|U|[12])+$', '', name).encode()) % 360 / 360
        rgb = [int(255 * v) for v in colorsys.hsv_to_rgb(hue, .6, .7)]
    if re.search(r'(D|Down|2)$', name):  # pressed / second state: darker
        rgb = [v * 6 // 10 for v in rgb]
    return tuple(rgb) + (alpha,)


def shape(img, x, y, w, h, name, flags='', word=None):
    c = colour(name, 110 if '~' in flags else 255)
    if w * h > 40000:  # panels darker, so that light text on them reads
        c = tuple(v // 2 for v in c[:3]) + c[3:]
    if 'o' in flags:
        img.oval(x, y, w, h, c)
    else:
        img.rect(x, y, w, h, tuple(v * 6 // 10 for v in c[:3]) + c[3:])
        if w > 4 and h > 4:
            img.rect(x + 1, y + 1, w - 2, h - 2, c)
    word = word or WORDS.get(name)
    if word:
        img.text(x, y, w, h, word, (20, 20, 20, 255) if sum(c[:3]) > 450 else (255, 255, 255, 255))


def card(img, x, y, w, h, name, back):
    if name == 'cardBack':
        img.rect(x, y, w, h, (230, 230, 230, 255))
        img.rect(x + 3, y + 3, w - 6, h - 6, back)
        return
    img.rect(x, y, w, h, (90, 90, 90, 255))
    img.rect(x + 1, y + 1, w - 2, h - 2, (250, 250, 250, 255))
    c = {'a': (20, 20, 20, 255), 'b': (200, 20, 20, 255), 'c': (20, 140, 40, 255), 'd': (30, 60, 200, 255)}[name[-1]]
    rank = {'1': 'A', '11': 'J', '12': 'Q', '13': 'K'}.get(name[:-1], name[:-1])
    img.text(x + 3, y + 3, len(rank) * 8, 12, rank, c, 2)
    half = {'a': None, 'b': lambda d: 1 - abs(d), 'c': lambda d: (d + 1) / 2, 'd': lambda d: 1}[name[-1]]
    img.oval(x + 11, y + 22, 24, 28, c, *([half] if half else []))


def atlas(path, regions, page, draw=shape):
    # regions: [(name, w, h, flags)]; shelf-packed onto one page beside the pack file.
    area = sum((w + 2) * (h + 2) for _, w, h, _ in regions)
    W = max(64, max(w for _, w, _, _ in regions) + 2, int((area * 1.4) ** .5))
    x = y = rowh = 0
    spots = []
    for n, w, h, f in sorted(regions, key=lambda r: (-r[2], r[0])):
        if x + w + 2 > W:
            x, y, rowh = 0, y + rowh, 0
        spots.append((n, x + 1, y + 1, w, h, f))
        x, rowh = x + w + 2, max(rowh, h + 2)
    img = Img(W, y + rowh)
    lines = [page, 'size: %d,%d' % (W, y + rowh), 'format: RGBA8888', 'filter: Linear,Linear', 'repeat: none']
    for n, x, y, w, h, f in spots:
        draw(img, x, y, w, h, n, f)
        lines += [n, '  bounds: %d,%d,%d,%d' % (x, y, w, h)]
    img.save(OUT + os.path.dirname(path) + '/' + page)
    open(OUT + path, 'w').write('\n'.join(lines) + '\n')


def flat(path, w, h, c, word=None):
    img = Img(w, h, c)
    if word:
        img.text(0, 0, w, h, word, (255, 255, 255, 255))
    if path.endswith('.jpg'):
        img.save('/tmp/flat.png')
        subprocess.run(['ffmpeg', '-y', '-loglevel', 'error', '-i', '/tmp/flat.png', '-q:v', '4', OUT + path], check=True)
    else:
        img.save(OUT + path)


def main():
    for path, spec in ATLASES.items():
        regions = []
        for group in spec.split(';'):
            names, size = group.split('=')
            w, h, flags = re.match(r'\s*(\d+)x(\d+)([o~]*)', size).groups()
            regions += [(n, int(w), int(h), flags) for n in names.split()]
        atlas('data/' + path, regions, os.path.basename(path).replace('.pack', '') + '.png',
              (lambda img, x, y, w, h, n, f: shape(img, x, y, w, h, n, f, n.upper())) if path == 'flag/pack' else shape)
    for path, back in (('data/cards/cards.pack', (40, 70, 170, 255)), ('data/newCard/pack', (130, 30, 50, 255))):
        atlas(path, [(n, 46, 62, '') for n in CARDS + ['cardBack']], os.path.basename(path).replace('.pack', '') + '.png',
              lambda img, x, y, w, h, n, f: card(img, x, y, w, h, n, back))
    for name, c in (('loginBg', (20, 70, 40)), ('gamecenterBg', (20, 40, 80)), ('loadingBg', (50, 30, 70)),
                    ('gameMainScreenBg', (20, 60, 50)), ('skin/black', (35, 35, 35)), ('skin/red', (90, 20, 25)),
                    ('skin/green', (20, 80, 40)), ('skin/blue', (20, 40, 90)), ('shop/shop_bg', (60, 40, 20))):
        flat('data/%s.jpg' % name, 800, 480, c + (255,))
        if name.startswith('skin/'):
            flat('data/%s_title.png' % name, 800, 40, tuple(v * 2 for v in c) + (255,))
    flat('data/cardBlack.png', 46, 62, (0, 0, 0, 110))
    flat('data/toastBg.png', 120, 50, (20, 20, 20, 200))
    flat('data/centerOFCpng/listBg.png', 778, 340, (0, 0, 0, 70))
    flat('data/centerOFCpng/pi2.png', 28, 28, (200, 120, 40, 255))
    flat('data/shop/shopitme.png', 200, 190, (120, 80, 30, 255))
    flat('data/shop/btn1.png', 120, 40, (40, 140, 60, 255))
    flat('data/shop/btn2.png', 120, 40, (25, 85, 35, 255))
    flat('data/shop/close1.png', 48, 48, (170, 40, 40, 255), 'X')
    flat('data/shop/close2.png', 48, 48, (100, 25, 25, 255), 'X')
    dot = Img(16, 16)
    dot.oval(0, 0, 16, 16, (255, 255, 255, 255))
    dot.save(OUT + 'data/particle/particle.png')
    # Sounds: short silent clips in the formats the code names.
    os.makedirs(OUT + 'data/sound', exist_ok=True)
    for n in 'fp ready2 end lost start send_card turn'.split():
        with wave.open(OUT + 'data/sound/%s.wav' % n, 'wb') as w:
            w.setnchannels(1), w.setsampwidth(2), w.setframerate(22050), w.writeframes(b'\0' * 4410)
    for n, t, codec in [(n, '0.2', 'libvorbis') for n in ('chip_down', 'winmoney', 'button_click', 'kp')] + [('bg', '1', 'libmp3lame')]:
        ext = 'mp3' if codec == 'libmp3lame' else 'ogg'
        subprocess.run(['ffmpeg', '-y', '-loglevel', 'error', '-f', 'lavfi', '-i', 'anullsrc=r=22050:cl=mono', '-t', t,
                        '-c:a', codec, '-b:a', '32k', OUT + 'data/sound/%s.%s' % (n, ext)], check=True)
    # Fonts: a copy of a Debian CJK font, and libGDX's own default bitmap font cut to the glyphs used.
    shutil.copy('/usr/share/fonts/truetype/wqy/wqy-microhei.ttc', OUT + 'data/font/pop1.ttf')
    jar = zipfile.ZipFile(os.path.expanduser('~/.m2/repository/com/badlogicgames/gdx/gdx/1.10.0/gdx-1.10.0.jar'))
    fnt = jar.read('com/badlogic/gdx/utils/arial-15.fnt').decode().splitlines()
    coins = re.search(r'(?m)^getCoins=(.*)$', open(OUT + 'I18N/MyBundle.properties').read()).group(1)
    for name, chars in (('num', '0123456789'), ('score', '0123456789+-'), ('scoreLightFont', '0123456789,.' + coins)):
        ids = {ord(ch) for ch in chars + ' '}
        keep = [l for l in fnt[4:] if l.startswith('char ') and int(l.split()[1][3:]) in ids]
        kern = [l for l in fnt if l.startswith('kerning ') and all(int(v.split('=')[1]) in ids for v in l.split()[1:3])]
        out = fnt[:2] + ['page id=0 file="%s.png"' % name, 'chars count=%d' % len(keep)] + keep
        out += ['kernings count=%d' % len(kern)] + kern if kern else []
        open(OUT + 'data/font/%s.fnt' % name, 'w').write('\n'.join(re.sub(' +', ' ', l) for l in out) + '\n')
        open(OUT + 'data/font/%s.png' % name, 'wb').write(jar.read('com/badlogic/gdx/utils/arial-15.png'))


if __name__ == '__main__':
    main()
